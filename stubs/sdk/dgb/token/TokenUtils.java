// Stand-in for dgb.token.TokenUtils: a device token, made once at random and kept in the app's
// SharedPreferences.
package dgb.token;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TokenUtils {

    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dgb.token", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
