/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime. Each
 * method maps one call to a verb, a path and a parameter encoding, and returns an RxJava
 * Observable of the parsed body. No request is sent until the Observable is subscribed, and each
 * new subscription sends it again. Several endpoints, such as /posts/ and /users/, are reached
 * through overloads that differ only in which query parameters they send. Paths that begin with a
 * slash resolve from the root of the base URL's host, while the few without one resolve under the
 * base URL's own path.
 */
package com.galvatro.main.galvatro.data.remote;

import com.galvatro.main.galvatro.models.AssistanceModel;
import com.galvatro.main.galvatro.models.LocationSendModel;
import com.galvatro.main.galvatro.models.SimpleAnswerType;
import com.galvatro.main.galvatro.models.WarnSendModel;
import com.galvatro.main.galvatro.models.dto.BlockedUsersListType;
import com.galvatro.main.galvatro.models.dto.ChatMessageListType;
import com.galvatro.main.galvatro.models.dto.ChatMessageType;
import com.galvatro.main.galvatro.models.dto.CommentsListNotifyType;
import com.galvatro.main.galvatro.models.dto.CommentsType;
import com.galvatro.main.galvatro.models.dto.CountriesType;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.MessagesListType;
import com.galvatro.main.galvatro.models.dto.NotificationsListType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.PushRegType;
import com.galvatro.main.galvatro.models.dto.RegionResponse;
import com.galvatro.main.galvatro.models.dto.ResetPasswordType;
import com.galvatro.main.galvatro.models.dto.SearchPeopleType;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.StreamType;
import com.galvatro.main.galvatro.models.dto.StreamUser;
import com.galvatro.main.galvatro.models.dto.TokenType;
import com.galvatro.main.galvatro.models.dto.map.MapResultType;
import com.galvatro.main.galvatro.models.dto.requests.PollRequest;
import com.galvatro.main.galvatro.models.dto.response.ConfigType;
import com.galvatro.main.galvatro.models.dto.response.SessionHashType;
import com.galvatro.main.galvatro.models.gifts.Gift;
import com.galvatro.main.galvatro.models.gifts.GiftCatalogResponse;
import com.galvatro.main.galvatro.models.gifts.GiftPack;
import com.galvatro.main.galvatro.models.gifts.GiftPackResponse;
import com.galvatro.main.galvatro.models.gifts.GiftSendResponse;
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GalvatroApiService {

    @GET("/regions/")
    Observable<RegionResponse> getRegions();

    /**
     * The body is a bare JSON array, so the Observable emits the whole list of country entries at
     * once rather than a wrapper object.
     */
    @GET("/info/number-regions/")
    Observable<List<CountriesType.CountryType>> getCountries();

    /**
     * There is no leading slash, so this path is appended to the base URL's own path, unlike most
     * endpoints here.
     */
    @GET("users/profile/")
    Observable<ProfileType> getProfile();



    /**
     * Each map entry becomes one form field; a null map, key or value makes Retrofit throw instead
     * of sending the request.
     */
    @FormUrlEncoded
    @POST("users/profile/")
    Observable<ProfileType> editProfile(
            @FieldMap HashMap<String, String> params
    );

    /**
     * Same endpoint as above, with username sent as its own field ahead of the map's entries; a
     * map that also holds a username key sends that field twice, and a null username is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("users/profile/")
    Observable<ProfileType> editProfile(
            @Field("username") String data ,
            @FieldMap HashMap<String, String> params
    );

    @GET("/config/")
    Observable<ConfigType> getConfig();

    @GET("/posts/{post_id}/")
    Observable<StreamResultType> getPostDetails(@Path("post_id") String postId);

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null page sends no page
     * parameter at all.
     */
    @GET("/posts/user/{id}")
    Observable<StreamType> getStremByUserId(@Path("id") String id, @Query("page") String page);

    @DELETE("/posts/{post_id}/")
    Observable<DefaultResponseType> deletePost(@Path("post_id") String postId);

    /**
     * All three ids go into the path; Retrofit URL-encodes path values and throws if any of them
     * is null.
     */
    @POST("/posts/{post_id}/polls/{poll_id}/variants/{variant_id}/vote/")
    Observable<DefaultResponseType> voteOnPoll(@Path("post_id") String postId, @Path("poll_id") String pollId, @Path("variant_id") String variantId );


    /**
     * The poll is sent as the request body, serialized by whatever converter the Retrofit instance
     * was built with.
     */
    @POST("/posts/{post_id}/polls/")
    Observable<DefaultResponseType> addPost(@Path("post_id") String postId, @Body PollRequest body);

    @Multipart
    @POST("/posts/")
    Observable<StreamResultType> addPost(@Part("content") RequestBody content, @Part("link") RequestBody link, @Part MultipartBody.Part body);

    @Deprecated
    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local, @Query("offset") int offset);

    /**
     * Booleans are sent as the text true or false, so this becomes only_followers=true or
     * only_followers=false.
     */
    @GET("/posts/")
    Observable<StreamType> getFollowersStream(@Query("only_followers") boolean onlyMy, @Query("page") String page);

    @Deprecated
    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local, @Query("offset") int offset, @Query("distance") int distance);

    /**
     * limit is a boolean here, so the query reads limit=true or limit=false rather than a count.
     */
    @Deprecated
    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local, @Query("limit") boolean limit);

    /**
     * Only the country flag is sent, with no page parameter.
     */
    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local);

    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local, @Query("page") String page);

    /**
     * distance is a primitive int and is always sent, while a null page is still omitted.
     */
    @GET("/posts/")
    Observable<StreamType> getUserStream(@Query("from_my_country") boolean local, @Query("page") String page, @Query("distance") int distance);

    @Deprecated
    @GET("/posts/")
    Observable<StreamType> getOwnUserStream(@Query("only_my") boolean local, @Query("offset") int offset);

    /**
     * Uses only_my rather than from_my_country, and a null page is omitted.
     */
    @GET("/posts/")
    Observable<StreamType> getOwnUserStream(@Query("only_my") boolean local, @Query("page") String page);

    /**
     * There is no leading slash, so this resolves under the base URL path; the username argument
     * is sent in the email field.
     */
    @FormUrlEncoded
    @POST("auth/signin/")
    Observable<TokenType> signIn(
            @Field("email") String username,
            @Field("password") String password
    );

    /**
     * Unlike the sign-in calls, sign-up responds with a ProfileType rather than a TokenType.
     */
    @FormUrlEncoded
    @POST("/auth/signup/")
    Observable<ProfileType> registration(
            @Field("name") String name,
            @Field("email") String email,
            @Field("password") String password);

    /**
     * The part supplies its own form-data name, so the server receives whatever name the caller
     * built it with.
     */
    @Multipart
    @POST("/users/profile/photos/")
    Observable<ProfileType.Photo> addPhotoToProfile(@Part MultipartBody.Part data);

    @DELETE("users/profile/photos/{photo_id}/")
    Observable<DefaultResponseType> removePhoto(@Path("photo_id") int id);

    @POST("users/profile/photos/{photo_id}/set-avatar/")
    Observable<DefaultResponseType> setAvatar(@Path("photo_id") int photoId);

    @GET("/users/{user_id}")
    Observable<ProfileType> getUserFromId(@Path("user_id") int id);

    /**
     * userId is a boxed Long; a null value makes Retrofit throw, because path values may not be
     * null.
     */
    @POST("/users/{user_id}/follow/")
    Observable<DefaultResponseType> followUser(@Path("user_id") Long userId);

    @POST("/users/{user_id}/unfollow/")
    Observable<DefaultResponseType> unfollowUser(@Path("user_id") Long userId);

    /**
     * Four overloads query /users/ with different filters, and Java picks one by argument types.
     * An int page and a String page select different methods, and only the String one can drop the
     * page by passing null.
     */
    @GET("/users/")
    Observable<SearchPeopleType> getUsersWithParams(
            @Query("page") int page,
            @Query("distance") int in,
            @Query("min_age") int minAge,
            @Query("max_age") int maxAge,
            @Query("gender") int gender,
            @Query("sort") String sort,
            @Query("exclude_viewed") boolean exclude_viewed

    );

    /**
     * Sends the same filters as above but no page parameter.
     */
    @GET("/users/")
    Observable<SearchPeopleType> getUsersWithParams(
            @Query("distance") int in,
            @Query("min_age") int minAge,
            @Query("max_age") int maxAge,
            @Query("gender") int gender,
            @Query("sort") String sort,
            @Query("exclude_viewed") boolean exclude_viewed
    );

    /**
     * Only page, gender, sort and limit are sent; a null sort is left out of the query.
     */
    @GET("/users/")
    Observable<SearchPeopleType> getUsersWithParams(
            @Query("page") int page,
            @Query("gender") int gender,
            @Query("sort") String sort,
            @Query("limit") int limit

    );

    @GET("/users/")
    Observable<SearchPeopleType> getUsersWithParams(
            @Query("page") String page,
            @Query("distance") int in,
            @Query("min_age") int minAge,
            @Query("max_age") int maxAge,
            @Query("gender") int gender,
            @Query("sort") String sort,
            @Query("exclude_viewed") boolean exclude_viewed

    );

    /**
     * me_followed and i_followed in the next method are each sent as true or false on the shared
     * /users/ path.
     */
    @GET("/users/")
    Observable<SearchPeopleType> getMyFollowers(@Query("me_followed") boolean me_followed);

    @GET("/users/")
    Observable<SearchPeopleType> getUsersIFollow(@Query("i_followed") boolean i_followed);

    @FormUrlEncoded
    @POST("/auth/password/check/")
    Observable<DefaultResponseType> checkPassword(@Field("current_password") String password);

    @FormUrlEncoded
    @POST("/auth/password/change/")
    Observable<DefaultResponseType> changePassword(@Field("current_password") String currentPassword, @Field("new_password") String newPassword);

    @PUT("/devices/session/{session_id}/")
    Observable<DefaultResponseType> closeSession(@Path("session_id") String id);

    @DELETE("/users/profile/")
    Observable<DefaultResponseType> deleteProfile();

    /**
     * access_token and email are form fields; a null email is left out of the body.
     */
    @FormUrlEncoded
    @POST("/auth/social/facebook/")
    Observable<TokenType> signInFacebook(@Field("access_token") String access_token
            , @Field("email") String email
    );
    @FormUrlEncoded
    @POST("/auth/social/vk/")
    Observable<TokenType> signInVk(@Field("access_token") String access_token
            , @Field("email") String email
    );

    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("/notifications/viewed/")
    Observable<DefaultResponseType> readAllNotification();

    @POST("/notifications/{notification_id}/viewed/")
    Observable<DefaultResponseType> readNotification(@Path("notification_id") String id);

    @DELETE("/notifications/{notification_id}/")
    Observable<DefaultResponseType> removeNotification(@Path("notification_id") String id);

    @GET("/notifications/")
    Observable<NotificationsListType> getNotifications();

    /**
     * The no-argument overload above sends no page parameter.
     */
    @GET("/notifications/")
    Observable<NotificationsListType> getNotifications(@Query("page") int page);

    @FormUrlEncoded
    @POST("/posts/{post_id}/comments/")
    Observable<DefaultResponseType> addComment(@Path("post_id") String post_id, @Field("content") String comment);


    /**
     * Same path as the previous overload, plus a to_comment field that holds another comment's id;
     * a null value for it leaves the field out.
     */
    @FormUrlEncoded
    @POST("/posts/{post_id}/comments/")
    Observable<DefaultResponseType> addComment(@Path("post_id") String post_id, @Field("content") String comment, @Field("to_comment") String to_comment_id);

    @DELETE("/posts/{post_id}/comments/{comment_id}/")
    Observable<DefaultResponseType> removeComment(@Path("post_id") String post_id, @Path("comment_id") String comment_id);

    @GET("/users/profile/comments/")
    Observable<com.galvatro.main.galvatro.models.dto.CommentsListNotifyType> getAllCommentsForMyPosts();

    /**
     * limit is a boolean and is sent as limit=true or limit=false.
     */
    @GET("/posts/{post_id}/comments/")
    Observable<CommentsType> getCommentsForPost(@Path("post_id") String id, @Query("limit") boolean limit );

    /**
     * The FCM token goes in registration_id, next to device_id and name.
     */
    @FormUrlEncoded
    @POST("/devices/android-fcm/register/")
    Observable<PushRegType> registerDevice(@Field("registration_id") String token, @Field("device_id") String deviceId, @Field("name") String deviceName);

    @FormUrlEncoded
    @POST("/auth/password/reset/")
    Observable<ResetPasswordType> resetPassword(@Field("email") String email);

    /**
     * A POST with no parameters, sent with an empty body.
     */
    @POST("/emails/confirmation/send/")
    Observable<com.galvatro.main.galvatro.models.dto.DefaultResponseType> sendСonfirmation();

    /**
     * Response<Void> makes the Observable emit the raw response for any HTTP status, so a rejected
     * like arrives in onNext and the caller must check isSuccessful(); only network or I/O
     * failures reach onError. No body is parsed.
     */
    @POST("/posts/{post_id}/like/")
    Observable<Response<Void>> likePost(@Path("post_id") String postId);

    @POST("/posts/{post_id}/unlike/")
    Observable<Response<Void>> unlikePost(@Path("post_id") String postId);

    /**
     * There is no leading slash, so relations/ resolves under the base URL path, while the message
     * endpoints below use /relations/ from the host root.
     */
    @GET("relations/")
    Observable<MessagesListType> getMessageList();


    @GET("relations/")
    Observable<MessagesListType> getMessageList(@Query("page") int page);

    @GET("/relations/{id}/messages/")
    Observable<ChatMessageListType> getMessagesNew(@Path("id") int id);


    @GET("/relations/{id}/messages/")
    Observable<ChatMessageListType> getMessagesNewWithPage(@Path("id") int id, @Query("page") int page);

    /**
     * text is a String part, so how it is encoded depends on the converter factories the Retrofit
     * instance was built with, unlike a RequestBody part.
     */
    @Multipart
    @POST("/relations/{id}/messages/")
    Observable<ChatMessageType> sendMessageNew(@Path("id") int id, @Part("text") String text, @Part MultipartBody.Part data);

    /**
     * Form-encoded overload for text-only messages, with no file part.
     */
    @FormUrlEncoded
    @POST("/relations/{id}/messages/")
    Observable<ChatMessageType> sendMessageNew(@Path("id") int id, @Field("text") String text);


    @DELETE("/relations/{id}/")
    Observable<DefaultResponseType> removeMessageChat(@Path("id") int id);


    @FormUrlEncoded
    @POST("/feedbacks/")
    Observable<DefaultResponseType> sendFeedback(@Field("text") String text, @Field("type") String type);


    /**
     * Multipart overload that sends only the file part, with no text or type fields.
     */
    @Multipart
    @POST("/feedbacks/")
    Observable<com.galvatro.main.galvatro.models.dto.DefaultResponseType> sendFeedback(@Part MultipartBody.Part data);


    /**
     * receipt, signature and token are sent as three form fields.
     */
    @FormUrlEncoded
    @POST("/purchases/android/")
    Observable<DefaultResponseType> purchaseSubscribe(
            @Field("receipt") String receipt,
            @Field("signature") String signature,
            @Field("token") String token
    );

    /**
     * text and type are String parts and go through the configured converter, like the message
     * text above.
     */
    @Multipart
    @POST("/feedbacks/")
    Observable<com.galvatro.main.galvatro.models.dto.DefaultResponseType> sendFeedbackWithFile(
            @Part("text") String text,
            @Part("type") String type,
            @Part MultipartBody.Part data);

    /**
     * A POST with no parameters, sent with an empty body.
     */
    @POST("/purchases/deactivate/")
    Observable<DefaultResponseType> removeSubscribe();

    /**
     * distance is a primitive int and is always sent, next to the warning type.
     */
    @FormUrlEncoded
    @POST("/warnings/mass/")
    Observable<SimpleAnswerType> sendMassWarning(
            @Field("type") String type,
            @Field("distance") int distance
            );

    @GET("/locations/self/")
    Observable<LocationSendModel> getLastLocation();

    /**
     * to_user is sent as a String form field, while the gift calls send user ids as ints.
     */
    @FormUrlEncoded
    @POST("/warnings/")
    Observable<WarnSendModel> sendWarning(
            @Field("type") String type,
            @Field("to_user") String to_user
    );

    /**
     * The four corner coordinates describe the map viewport as a bounding box. Doubles are turned
     * into text by Java's toString, so a value such as 0.00001 goes out as 1.0E-5. A null gender
     * is omitted.
     */
    @GET("/users/maps/")
    Observable<MapResultType> getMapUsers(@Query("top_left_latitude") double top_left_latitude,
                                          @Query("top_left_longitude") double top_left_longitude,
                                          @Query("bottom_right_latitude") double bottom_right_latitude,
                                          @Query("bottom_right_longitude") double bottom_right_longitude,
                                          @Query("gender") String gender
                                          );

    /**
     * latitude and longitude are doubles and use the same toString form as the map query.
     */
    @FormUrlEncoded
    @POST("/locations/self/")
    Observable<DefaultResponseType> setLocation(@Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * Unlike setLocation, the coordinates here are Strings, so they are sent exactly as the caller
     * formatted them.
     */
    @FormUrlEncoded
    @POST("/assistance/")
    Observable<AssistanceModel> callAssistance(@Field("type") String type, @Field("latitude") String latitude , @Field("longitude") String longitude);

    /**
     * place is an int form field; add and remove send the same two fields to different paths.
     */
    @FormUrlEncoded
    @POST("/blacklist/add/")
    Observable<DefaultResponseType> addToBlackList(@Field("user") String userId, @Field("place") int type);

    @FormUrlEncoded
    @POST("/blacklist/remove/")
    Observable<DefaultResponseType> removerFromBlackList(@Field("user") String userId, @Field("place") int type);

    @GET("/blacklist/")
    Observable<BlockedUsersListType> getBlackList(@Query("page") int page);

    /**
     * search and page share the /users/ path with the filter overloads; a null page is omitted.
     */
    @GET("/users/")
    Observable<SearchPeopleType> searchUsers(@Query("search") String query, @Query("page") String page);


    @FormUrlEncoded
    @POST("/posts/{post_id}/complaints/")
    Observable<DefaultResponseType> blockPost(@Path("post_id") String postId, @Field("type") String type);

    /**
     * device_id is the only field; the response is parsed as a SessionHashType.
     */
    @FormUrlEncoded
    @POST("/devices/session/")
    Observable<SessionHashType> startSession(@Field("device_id") String id);

    /**
     * page and gift_limit are both primitives and are always sent.
     */
    @GET("/gifts/catalogs")
    Observable<GiftCatalogResponse> getGiftCatalog(@Query("page") int page, @Query("gift_limit") int gift_limit);

    @GET("/gifts/catalogs/{id}/")
    Observable<GiftPack> getGiftPack(@Path("id") int id);

    @GET("/gifts/{id}/")
    Observable<Gift> getGiftById(@Path("id") int id);

    /**
     * giftId and userId are sent as ints in the gift and to_user form fields.
     */
    @FormUrlEncoded
    @POST("/gifts/send/")
    Observable<GiftSendResponse> sendGift(@Field("gift") int giftId, @Field("to_user") int userId);

    /**
     * Same path and fields as sendGift plus comment; a null comment is left out, which makes the
     * body identical to sendGift's.
     */
    @FormUrlEncoded
    @POST("/gifts/send/")
    Observable<GiftSendResponse> sendGiftWithComment(@Field("gift") int giftId, @Field("to_user") int userId, @Field("comment") String comment );

    /**
     * The body is a bare JSON array parsed straight into a list of packs.
     */
    @GET("/gifts/packages/")
    Observable<List<GiftPackResponse>> getAvailableGiftsPack();

    @GET("/gifts/received/user/{user_id}/")
    Observable<UserGiftResponse> getUserGifts(@Path("user_id") int user_id);


    /**
     * Liking a user returns that user as a StreamUser, while unlikeUser returns only a
     * DefaultResponseType.
     */
    @POST("/users/{userId}/like/")
    Observable<StreamUser> likeUser(@Path("userId") int userId);

    @POST("/users/{userId}/unlike/")
    Observable<DefaultResponseType> unlikeUser(@Path("userId") int userId);
}
