/*
 * Declares the Retrofit endpoints: each method returns an unstarted Call whose body Gson parses
 * into ApiResponse around the named model, and RetrofitClient.getApi builds the implementation
 * while RetrofitClient.enqueue runs the calls. Paged lists take a pageIndex, some a pageSize too,
 * and the paged models report the next index to ask for.
 */
package com.talsavan.daily.baitao.http;

import com.talsavan.daily.baitao.model.Category;
import com.talsavan.daily.baitao.model.FavorsInfo;
import com.talsavan.daily.baitao.model.InvitationFriend;
import com.talsavan.daily.baitao.model.Lottery;
import com.talsavan.daily.baitao.model.MessageCode;
import com.talsavan.daily.baitao.model.PagedList;
import com.talsavan.daily.baitao.model.PaymentRecordInfo;
import com.talsavan.daily.baitao.model.PeriodListPage;
import com.talsavan.daily.baitao.model.PeriodPage;
import com.talsavan.daily.baitao.model.ShowOrderInfo;
import com.talsavan.daily.baitao.model.Sku;
import com.talsavan.daily.baitao.model.SpeedPage;
import com.talsavan.daily.baitao.model.WithdrawalInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
  /**
   * A leading slash resolves against the host root, dropping any path in the base URL; paths
   * without one resolve relative to the base URL, so both forms match while the base URL is a bare
   * host.
   */
  @GET("/api/v1/category") Call<ApiResponse<List<Category>>> fetchCategories();

  /**
   * The id is URL-encoded into the {id} segment.
   */
  @GET("api/v1/product/detail/{id}") Call<ApiResponse<Sku>> fetchProductDetail(@Path("id") String id);

  @GET("/api/v1/product/list") Call<ApiResponse<PagedList<Sku>>> fetchProductList(@Query("catId") String catId,
      @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

  @GET("/api/v1/product/new") Call<ApiResponse<PagedList<Sku>>> fetchNewProducts(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

  @GET("/api/v1/product/hot") Call<ApiResponse<PagedList<Sku>>> fetchHotProducts(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

  @GET("/api/v1/product/today") Call<ApiResponse<PagedList<Sku>>> fetchTodayProducts(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

  /**
   * The snap and share lists return plain lists with no paging.
   */
  @GET("api/v1/snap/up/hot") Call<ApiResponse<List<ShowOrderInfo>>> fetchHotSnaps();

  @GET("api/v1/snap/up/new") Call<ApiResponse<List<ShowOrderInfo>>> fetchNewSnapUp();

  @GET("api/v1/share/user") Call<ApiResponse<List<ShowOrderInfo>>> fetchShareUsers(@Query("userId") long userId);

  /**
   * Query values are appended to the URL; a null value drops its parameter.
   */
  @GET("api/v1/users/message/code") Call<ApiResponse<MessageCode>> requestSmsCode(@Query("accessToken") String accessToken, @Query("phone") String phone);

  /**
   * Both parameters go in the query string, not a request body.
   */
  @POST("api/v1/users/phone") Call<ApiResponse<Boolean>> bindPhone(@Query("phone") String phone, @Query("code") String code);

  @GET("v1/my/collection") Call<ApiResponse<List<FavorsInfo>>> fetchCollection();

  @GET("v1/my/withdrawal") Call<ApiResponse<List<WithdrawalInfo>>> fetchWithdrawals();

  @GET("v1/my/PaymentRecord") Call<ApiResponse<List<PaymentRecordInfo>>> fetchPaymentRecords();

  @GET("v1/my/invitation") Call<ApiResponse<List<InvitationFriend>>> fetchInvitations();

  // 开奖结果
  @GET("api/v1/") Call<ApiResponse<Lottery>> fetchLottery(@Query("period") String period);

  /**
   * Content and phone also travel as query parameters on this POST.
   */
  @POST("/v1/my/feedback") Call<ApiResponse<Boolean>> submitFeedback(@Query("content") String content, @Query("phone") String phone);

  // 参与记录
  @GET("api/v1/my/participation") Call<ApiResponse<PeriodPage>> fetchParticipationRecords(@Query("pageIndex") int pageIndex);

  // 中奖记录
  @GET("api/v1/my/winning") Call<ApiResponse<PeriodListPage>> fetchWinningRecords(@Query("pageIndex") int pageIndex);

  // 往期开奖
  @GET("api/v1/lottery/history") Call<ApiResponse<SpeedPage>> fetchLotteryHistory(@Query("pageIndex") int pageIndex);

}
