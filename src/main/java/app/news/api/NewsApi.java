package app.news.api;

import com.news.localvocal.model.FollowUnFollow;
import com.news.localvocal.model.MoreNewsResponse;
import com.news.localvocal.model.RedeemPayTmIdResponse;
import com.news.localvocal.model.TransactionResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's Retrofit API, relative to ApiClient.API_URL.
 */
public interface NewsApi {

    /** The recommended news for the user, posted with the common request params. */
    @FormUrlEncoded
    @POST("getRecommendedNews")
    Call<List<MoreNewsResponse>> getRecommendedNews(@FieldMap Map<String, String> params);

    /** The user's transactions, balance and redeem limit. */
    @FormUrlEncoded
    @POST("fetchTransactions")
    Call<TransactionResponse> fetchTransactions(@Field("userid") String userId, @Field("token") String token);

    /** The earn-more request; the reply names the page to open. */
    @FormUrlEncoded
    @POST("redeem")
    Call<RedeemPayTmIdResponse> redeem(@Field("userid") String userId, @Field("token") String token,
                                       @Field("paymentMode") String paymentMode, @Field("deviceid") String deviceId,
                                       @Field("mobile") String mobile);

    /** Redeems the balance to the PayTm account; the reply names the page to open. */
    @FormUrlEncoded
    @POST("redeemPayTmId")
    Call<RedeemPayTmIdResponse> redeemPayTmId(@Field("userid") String userId, @Field("token") String token,
                                              @Field("paymentMode") String paymentMode, @Field("deviceid") String deviceId,
                                              @Field("mobile") String mobile);

    /** Rates a news item with 1 to 5 stars. */
    @FormUrlEncoded
    @POST("rateNews")
    Call<ResponseBody> rateNews(@Field("userid") String userId, @Field("token") String token, @Field("newsId") String newsId,
                                @Field("isReporter") boolean isReporter, @Field("rating") String rating);

    /** Sends a login OTP by SMS to the 10-digit mobile number; the reply's status says if it went. */
    @FormUrlEncoded
    @POST("sendOtp")
    Call<FollowUnFollow> sendOtp(@Field("mobile") String mobile);
}
