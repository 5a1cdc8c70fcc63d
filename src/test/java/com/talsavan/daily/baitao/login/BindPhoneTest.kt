/*
 * Exercises BindNumberActivity and its LoginViewModel against TestServer, and PhoneValidator on
 * its own. The flow test types a number, asks for a code, reads the code the server recorded
 * through smsCode, binds first with a wrong code and then the right one, and checks the back and
 * later-bind actions. Waits poll the latest toast because the replies arrive on OkHttp threads
 * before their callbacks run on the main looper. The refusal test calls sendCode directly on the
 * view model obtained for the screen.
 */
package com.talsavan.daily.baitao.login

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.login.viewmodel.LoginViewModel
import com.talsavan.daily.baitao.popup.TransparentDialog
import com.talsavan.daily.baitao.util.PhoneValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** A bad number refused, a code from the server, a wrong then the right code, back and "later". */
    @Test
    fun bindPhoneWithSmsCode() {
        val screen = Robolectric.buildActivity(BindNumberActivity::class.java).setup().get()
        // Clicks the view with the given id on this screen.
        val click = { id: Int -> screen.findViewById<View>(id).performClick() }
        val number = screen.findViewById<EditText>(R.id.number_input)
        val phone = "13912345617"
        // Ten digits are rejected on the screen, so no request is made and the server holds no
        // code for that number.
        number.setText(phone.dropLast(1))
        click(R.id.get_code_text)
        assertEquals("请输入正确的手机号", toast())
        assertNull(TestServer.server.smsCode(phone.dropLast(1)))

        number.setText(phone)
        click(R.id.get_code_text)
        TestServer.waitFor { toast() == "验证码发送成功" }
        val sent = TestServer.server.smsCode(phone)!!
        val code = screen.findViewById<EditText>(R.id.code_input)
        // Picks a code sure to differ from the sent one: 111111 if the server sent 000000, else
        // 000000.
        code.setText(if (sent == "000000") "111111" else "000000")
        click(R.id.bind_button)
        TestServer.waitFor { toast() == "bind fail" }
        code.setText(sent)
        click(R.id.bind_button)
        TestServer.waitFor { toast() == "bind success" }

        // Back brings up a TransparentDialog instead of leaving the screen.
        click(R.id.left_icon)
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint is TransparentDialog && hint.isShowing)
        assertFalse(screen.isFinishing)
        hint.dismiss()
        // The later action is the one that finishes the screen.
        click(R.id.later_bind_text)
        assertTrue(screen.isFinishing)
    }

    /** PhoneValidator: 11 digits starting with 1, nothing more or less. */
    @Test
    fun phoneRule() {
        assertTrue(PhoneValidator.isValid("13800138000"))
        // Null, empty, 10 and 12 digits, a leading 2, a letter and a leading space must all fail;
        // bad.toString() names the case, "null" for null.
        for (bad in listOf(null, "", "1380013800", "138001380001", "23800138000", "1380013800a", " 13800138000")) {
            assertFalse(bad.toString(), PhoneValidator.isValid(bad))
        }
    }

    /** A code request the server refuses reaches the screen with the server's reason. */
    @Test
    fun refusedCodeShowsReason() {
        val screen = Robolectric.buildActivity(BindNumberActivity::class.java).setup().get()
        // Gets the LoginViewModel scoped to the screen, so its results can be read after calling
        // it directly.
        val model = ViewModelProvider(screen)[LoginViewModel::class.java]
        // The server refuses this number, and the toast joins the screen's failure text with the
        // server's reason.
        model.sendCode("12345")
        TestServer.waitFor { toast() == "验证码发送失败 手机号格式不正确" }
        assertFalse(model.sendCodeResult.value!!.isSend)
    }
}
