/*
 * Retrofit interface for the app's endpoints. Most methods return plain Call; getWhatsNew returns
 * ETagCall, so error statuses it does not hand back are posted to EventBus. The No-Authentication
 * header is sent along with the request.
 */
package pl.milerio.connection;

import app.network.ETagCall;

import java.util.List;

import okhttp3.RequestBody;

import pl.milerio.connection.model.LanguageModel;
import pl.milerio.connection.model.PaymentModel;
import pl.milerio.connection.model.PremiumModel;
import pl.milerio.connection.model.PremiumsModel;
import pl.milerio.connection.model.PriceModel;
import pl.milerio.connection.model.TokenModel;
import pl.milerio.connection.model.UserProfileModel;
import pl.milerio.connection.model.WhatsNewModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The endpoints the presenters call. Those marked No-Authentication need no signed-in user.
 */
public interface ApiService {

    @POST
    @Headers("No-Authentication: true")
    Call<TokenModel> requestToken(@Url String url, @Body RequestBody body);

    @GET("api/users/me")
    Call<UserProfileModel> getUserProfile();

    @GET("api/languages")
    @Headers("No-Authentication: true")
    Call<List<LanguageModel>> getLanguages();

    @GET("api/premiums")
    @Headers("No-Authentication: true")
    Call<PremiumsModel> getPremiums();

    /**
     * promo is sent as the query parameter promo=true or promo=false.
     */
    @GET("api/offer/price")
    @Headers("No-Authentication: true")
    Call<PriceModel> getOfferPrice(@Query("promo") boolean promo);

    @POST("api/payments")
    Call<PremiumModel> postPayment(@Body PaymentModel payment);

    /**
     * Retrofit can create this call only when ETagCallAdapterFactory is among its call adapter
     * factories.
     */
    @GET("api/whatsnew")
    @Headers("No-Authentication: true")
    ETagCall<List<WhatsNewModel>> getWhatsNew();
}
