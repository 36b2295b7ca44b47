/*
 * Declares the app's HTTP API for Retrofit 1. Each method binds one server script path to an HTTP
 * verb and names every form field or multipart part it sends. Calls return nothing: Retrofit runs
 * the request off the caller's thread and reports to the trailing Callback, whose type argument
 * decides how the body is read. Callback<Response> hands back the raw reply for the caller to
 * parse. Callback<ArrayList<...>> runs the body through the Gson converter that RestClient builds,
 * after ItemTypeAdapterFactory lifts out any data member. Paths are relative to the endpoint set
 * in RestClient.
 */
package com.belvatix.rest;

import com.belvatix.models.Chat;
import com.belvatix.models.Notification;
import com.belvatix.models.Selection;
import com.belvatix.models.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface CommonService {


    @Multipart
    @POST("/register-step-one.php")
    public void register_step_one(@Part("first_name") TypedString first_name,
                                  @Part("last_name") TypedString last_name,
                                  @Part("dob") TypedString dob,
                                  @Part("mobile_num") TypedString mobile_num,
                                  @Part("email") TypedString email,
                                  @Part("fcm_id") TypedString fcm_id,
                                  @Part("password") TypedString password,
                                  @Part("device_name") TypedString device_name,
                                  @Part("android_os_version") TypedString android_os_version,
                                  @Part("gender") TypedString gender,
                                  @Part("long_info_id") TypedString long_info_id,
                                  @Part("profile_image") TypedFile profile_image,
                                  Callback<Response> callback);

    /**
     * Ten string fields, bound to names by argument position. Retrofit drops a null field from the
     * form instead of sending it blank. The reply's data array, if wrapped as {"data":[...]},
     * fills ArrayList<User> directly.
     */
    @FormUrlEncoded
    @POST("/global-search.php")
    public void search(

                @Field("id") String id,
                @Field("state_id") String state_id,
                @Field("dept_id") String dept_id,
                @Field("sub_dept_id") String sub_dept_id,
                @Field("post_id") String post_id,
                @Field("wtt_dist_id") String wtt_dist_id,
                @Field("record_per_page") String record_per_page,
                @Field("page_num") String page_num,
                @Field("token") String token,
                @Field("emp_type") String emp_type,
             Callback<ArrayList<User>> callback);


    /**
     * Takes the same ten fields in the same order as search, and only the path differs. A caller
     * can therefore switch between the two without changing its arguments.
     */
    @FormUrlEncoded
    @POST("/global-search-newwwwwww.php")
    public void search_new(

            @Field("id") String id,
            @Field("state_id") String state_id,
            @Field("dept_id") String dept_id,
            @Field("sub_dept_id") String sub_dept_id,
            @Field("post_id") String post_id,
            @Field("wtt_dist_id") String wtt_dist_id,
            @Field("record_per_page") String record_per_page,
            @Field("page_num") String page_num,
            @Field("token") String token,
            @Field("emp_type") String emp_type,
            Callback<ArrayList<User>> callback);

    /**
     * encodeValue = false makes Retrofit place fcm_id in the body as given, without URL-encoding.
     * The caller must therefore pass a value that is already encoded or holds no &, = or +
     * characters. The other four fields are encoded as usual, and the raw Response comes back for
     * the caller to parse.
     */
    @FormUrlEncoded
    @POST("/login.php")
    public void login(@Field("device_name") String device_name,
                      @Field("android_os_version") String android_os_version,
                      @Field(value = "fcm_id", encodeValue = false) String fcm_id,
                      @Field("mobile_num") String mobile_num,
                      @Field("password") String password,
                      Callback<Response> callback);

    /**
     * Sends only mobile_num, URL-encoded, with no token or password, and returns the raw Response.
     */
    @FormUrlEncoded
    @POST("/login_new_for_view_table.php")
    public void login_new_for_view(
            @Field("mobile_num") String mobile_num,
                      Callback<Response> callback);

    /**
     * The field order here is id, token, record_per_page, page_num, emp_type, unlike search, where
     * the paging values come before token. Arguments bind by position, so a swapped argument sends
     * the wrong value under the right name.
     */
    @FormUrlEncoded
    @POST("/get_people_request.php")
    public void get_people_request(

            @Field("id") String id,
            @Field("token") String token,
            @Field("record_per_page") String record_per_page,
            @Field("page_num") String page_num,
            @Field("emp_type") String emp_type,
            Callback<ArrayList<User>> callback);


    /**
     * Twelve fields: the ten of search plus designation and wtt_state_id, which sit in the middle
     * of the list. Because binding is positional, inserting a parameter shifts every later value
     * onto the wrong field name.
     */
    @FormUrlEncoded
    @POST("/get-users.php")
    public void getusers(
                 @Field("id") String id,
                 @Field("state_id") String state_id,
                 @Field("dept_id") String dept_id,
                 @Field("sub_dept_id") String sub_dept_id,
                 @Field("post_id") String post_id,
                 @Field("designation") String designation,
                 @Field("wtt_dist_id") String wtt_dist_id,
                 @Field("wtt_state_id") String wtt_state_id,
                 @Field("record_per_page") String record_per_page,
                 @Field("page_num") String page_num,
                 @Field("token") String token,
                 @Field("emp_type") String emp_type,
              Callback<ArrayList<User>> callback);


    /**
     * The field list and order are identical to getusers; only the script path differs.
     */
    @FormUrlEncoded
    @POST("/get_users_newwwwwww.php")
    public void getusers_new(

            @Field("id") String id,
            @Field("state_id") String state_id,
            @Field("dept_id") String dept_id,
            @Field("sub_dept_id") String sub_dept_id,
            @Field("post_id") String post_id,
            @Field("designation") String designation,
            @Field("wtt_dist_id") String wtt_dist_id,
            @Field("wtt_state_id") String wtt_state_id,
            @Field("record_per_page") String record_per_page,
            @Field("page_num") String page_num,
            @Field("token") String token,
            @Field("emp_type") String emp_type,
            Callback<ArrayList<User>> callback);

    /**
     * Pages with records_per_page, plural, and page_num, and reads the unwrapped reply into
     * ArrayList<User>.
     */
    @FormUrlEncoded
    @POST("/get-my-connections.php")
    public void get_my_connections(@Field("id") String id,
                                   @Field("token") String token,
                                   @Field("records_per_page") String records_per_page,
                                   @Field("page_num") String page_num,
                                   @Field("emp_type") String emp_type,
                                   Callback<ArrayList<User>> callback);

    /**
     * Pages with records_per_page and page_no, a different pair of names from get_my_connections,
     * though the signatures otherwise match.
     */
    @FormUrlEncoded
    @POST("/get-my-request.php")
    public void get_my_request(

              @Field("id") String id,
              @Field("token") String token,
              @Field("records_per_page") String records_per_page,
              @Field("page_no") String page_no,
              @Field("emp_type") String emp_type,
              Callback<ArrayList<User>> callback);

    /**
     * Posts mobile_num plus free text in query, form-encoded so that spaces and punctuation in the
     * text are escaped. The raw Response comes back.
     */
    @FormUrlEncoded
    @POST("/add-help.php")
    public void get_help(@Field("mobile_num") String mobile_num,
                         @Field("query") String query,
                         Callback<Response> callback);

    // /verify-otp.php
    @FormUrlEncoded
    @POST("/verify-otp.php")
    public void verify_otp(@Field("id") String id,
                           @Field("otp") String otp,
                           Callback<Response> callback);


    /**
     * The only endpoint here typed with Notification. It sends no emp_type, unlike the user lists
     * that page the same way.
     */
    @FormUrlEncoded
    @POST("/get-my-notification.php")
    public void get_my_notifications(

              @Field("id") String id,
              @Field("token") String token,
              @Field("record_per_page") String record_per_page,
              @Field("page_num") String page_num,
              Callback<ArrayList<Notification>> callback);

    @GET("/get-central-categories.php")
    public void get_central_departments(Callback<ArrayList<Selection>> callback);
    // /get-category-list.php
    @FormUrlEncoded
    @POST("/get-category-list.php")
    public void get_departments(@Field("state_id") String state_id,
                                Callback<ArrayList<Selection>> callback);

    // /get_zones.php
    @GET("/get_zones.php")
    public void get_zone_list(Callback<ArrayList<Selection>> callback);

    // /get_states.php
    @GET("/get_states.php")
    public void get_state_list(Callback<ArrayList<Selection>> callback);


    // /get_divisions.php
    @FormUrlEncoded
    @POST("/get_divisions.php")
    public void get_division_list(@Field("zone_id") String zone_id,
            Callback<ArrayList<Selection>> callback);


    // /get_divisions.php
    @GET("/get_divisions.php")
    public void get_division_list(
            Callback<ArrayList<Selection>> callback);

    // /get-sub-category-list.php
    @FormUrlEncoded
    @POST("/get-sub-category-list.php")
    public void get_sub_departments(@Field("category_id") String category_id,
                                    Callback<ArrayList<Selection>> callback);

    // /get-inner-sub-category-list.php
    @FormUrlEncoded
    @POST("/get-inner-sub-category-list.php")
    public void get_inner_sub_departments(@Field("sub_category_id") String sub_category_id,
                                          Callback<ArrayList<Selection>> callback);

    // /get-city-list.php
    @FormUrlEncoded
    @POST("/get-city-list.php")
    public void get_city_list(@Field("state_id") String state_id,
                              Callback<ArrayList<Selection>> callback);


    /**
     * A parameterless GET. The Selection list comes from the data member when the reply wraps it,
     * or from a top-level array when it does not, because the adapter only unwraps objects.
     */
    @GET("/get-banks.php")
    public void get_all_banks(
                              Callback<ArrayList<Selection>> callback);

    /**
     * Another parameterless GET into ArrayList<Selection>; nothing from the user is sent.
     */
    @GET("/get-railways-categories.php")
    public void get_rail_departments(
                                     Callback<ArrayList<Selection>> callback);

    /**
     * Same shape as get_rail_departments, differing only in path.
     */
    @GET("/get-railways-desig.php")
    public void get_rail_designations(
                                     Callback<ArrayList<Selection>> callback);


    /*Multipart Service*/
    // for user registration
    @Multipart
    @POST("/register.php")
    public void register(@Part("full_name") TypedString full_name,
                         @Part("dob") TypedString dob,
                         @Part("mobile_num") TypedString mobile_num,
                         @Part("email") TypedString email,
                         @Part("dept_id") TypedString dept_id,
                         @Part("sub_dept_id") TypedString sub_dept_id,
                         @Part("post_id") TypedString post_id,
                         @Part("designation") TypedString designation,
                         @Part("office_landline_num") TypedString office_landline_num,
                         @Part("current_dist_id") TypedString current_dist_id,
                         @Part("wtt_dist_id") TypedString wtt_dist_id,
                         @Part("state_id") TypedString state_id,
                         @Part("fcm_id") TypedString fcm_id,
                         @Part("password") TypedString password,
                         @Part("card_image") TypedFile card_image,
                         Callback<Response> callback);

    /**
     * Fifteen text parts, including id and token, then the card_image file. A null other_sub_dept,
     * railway_category or any other null part is left out of the body entirely rather than sent
     * empty.
     */
    @Multipart
    @POST("/save-profile-information.php")
    public void register_step_two(@Part("id") TypedString id,
                         @Part("token") TypedString token,
                         @Part("state_id") TypedString state_id,
                         @Part("dept_id") TypedString dept_id,
                         @Part("sub_dept_id") TypedString sub_dept_id,
                         @Part("post_id") TypedString post_id,
                         @Part("designation") TypedString designation,
                         @Part("current_dist_id") TypedString current_dist_id,
                         @Part("wtt_dist_id") TypedString wtt_dist_id,
                         @Part("inner_sub_dept_id") TypedString inner_sub_dept_id,
                        @Part("sub_division") TypedString sub_division,
                        @Part("wtt_state_id") TypedString wtt_state_id,
                           @Part("emp_type") TypedString emp_type,
                           @Part("other_sub_dept") TypedString other_sub_dept,
                         @Part("railway_category") TypedString railway_category,
                         @Part("card_image") TypedFile card_image,
                         Callback<Response> callback);


    /**
     * The Java parameter is called image, but the server sees the part name profile_image. Eight
     * parts in all: seven text parts and one file.
     */
    @Multipart
    @POST("/save-personal-details.php")
    public void save_personal_details(@Part("id") TypedString id,
                                      @Part("token") TypedString token,
                                      @Part("first_name") TypedString first_name,
                                      @Part("last_name") TypedString last_name,
                                      @Part("dob") TypedString dob,
                                      @Part("email") TypedString email,
                                      @Part("gender") TypedString gender,
                                     @Part("profile_image") TypedFile image,
                         Callback<Response> callback);

    /**
     * Sends the number under mobile_number, whereas login and login_new_for_view use mobile_num.
     */
    @FormUrlEncoded
    @POST("/resend_otp.php")
    public void resend_otp(@Field("mobile_number") String mobile_number, Callback<Response> callback);

    /**
     * The same single mobile_number field as resend_otp; only the path differs.
     */
    @FormUrlEncoded
    @POST("/forget_password_web.php")
    public void forget_password(@Field("mobile_number") String mobile_number, Callback<Response> callback);

    /**
     * Returns ArrayList<User> for a user_id and also sends emp_type. get_user_info below takes the
     * same id, token and user_id but hands back the raw Response.
     */
    @FormUrlEncoded
    @POST("/get-user-info-list.php")
    public void get_user_from_emp_code(@Field("id") String id,
                                    @Field("token") String token,
                                    @Field("user_id") String user_id,
                                       @Field("emp_type") String emp_type,
                                       Callback<ArrayList<User>> callback);

    /**
     * The caller parses the raw Response itself, so ItemTypeAdapterFactory's unwrapping of data
     * does not apply to this reply.
     */
    @FormUrlEncoded
    @POST("/get-user-info.php")
    public void get_user_info(@Field("id") String id,
                              @Field("token") String token,
                              @Field("user_id") String user_id,
                                 Callback<Response> callback);

    // /post-suggestions.php
    @FormUrlEncoded
    @POST("/post-suggestions.php")
    public void post_suggestions(@Field("id") String id,
                                 @Field("description") String description,
                                 @Field("token") String token,
                                 Callback<Response> callback);

    /**
     * private_message is URL-encoded with the rest of the form, so free text containing &, = or
     * line breaks arrives intact. A null message is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/send-users-profile-request.php")
    public void send_request(@Field("id") String id,
                             @Field("to_user_id") String to_user_id,
                             @Field("private_message") String private_message,
                             @Field("token") String token,
                             Callback<Response> callback);


    /**
     * Six fields. approval_status and reject_reason_message travel in one request, and a null
     * reason is simply left out of the form.
     */
    @FormUrlEncoded
    @POST("/accept-reject-profile-request.php")
    public void accept_request(@Field("id") String id,
                               @Field("user_id") String user_id,
                               @Field("approval_id") String approval_id,
                               @Field("approval_status") String approval_status,
                               @Field("token") String token,
                               @Field("reject_reason_message") String reject_reason_message,
                             Callback<Response> callback);

    /**
     * Paged with record_per_page and page_num and no emp_type, like the notification list. The
     * reply's data array fills ArrayList<User>.
     */
    @FormUrlEncoded
    @POST("/block-user-list.php")
    public void get_blocked_user(@Field("id") String id,
                               @Field("token") String token,
                             @Field("record_per_page") String record_per_page,
                             @Field("page_num") String page_num,

                                 Callback<ArrayList<User>> callback);

        //message_delivery.php
    @FormUrlEncoded
    @POST("/message_delivery.php")
    public void message_delivery(@Field("id") String id,
                               @Field("message_id") String message_id,
                               Callback<Response> callback);

    // /appear-in-search-setting.php
    @FormUrlEncoded
    @POST("/appear-in-search-setting.php")
    public void appear_in_search_settings(@Field("id") String id,
                                     @Field("appear_in_search") String appear_in_search,
                                     @Field("token") String token, Callback<Response> callback);


    /**
     * The setting goes as a String, so its exact text is up to the caller. It has the same id,
     * setting, token shape as appear_in_search_settings.
     */
    @FormUrlEncoded
    @POST("/email-notification-setting.php")
    public void email_nofification_setting(@Field("id") String id,
                                   @Field("email_notification") String email_notification,
                                   @Field("token") String token, Callback<Response> callback);


    // /send-message.php
    @FormUrlEncoded
    @POST("/send-message.php")
    public void send_message(@Field("id") String id,
                             @Field("token") String token,
                             @Field("message") String message,
                             @Field("to_user_id") String to_user_id,
                             @Field("message_time") String message_time,
                             @Field("emp_type") String emp_type,
                                          Callback<ArrayList<User>> callback);


    /**
     * version is posted as free text: a value like 1.2.0 passes through URL-encoding unchanged,
     * since dots need no escaping. The raw Response comes back for the caller to read.
     */
    @FormUrlEncoded
    @POST("/check-version-info.php")
    public void get_current_ver(@Field("id") String id,
                                     @Field("version") String version,
                                     @Field("token") String token,
                                     Callback<Response> callback);

    // /alert_delivered.php
    @FormUrlEncoded
    @POST("/alert_delivered.php")
    public void get_alert_deliverd(@Field("user_id") String user_id,
                            @Field("del_time") String del_time,
                            @Field("message_id") String message_id,
                            Callback<Response> callback);



    // /request-for-upload-card.php
    @FormUrlEncoded
    @POST("/request-for-upload-card.php")
    public void request_for_card(@Field("id") String id,
                                    @Field("token") String token,
                                    @Field("to_user_id") String to_user_id,
                            Callback<Response> callback);

    // /get-dashboard-data.php
    @FormUrlEncoded
    @POST("/get-dashboard-data.php")
    public void get_dashboard_data(@Field("id") String id,
                                    @Field("token") String token,
                                   @Field("emp_type") String emp_type,
                                   @Field("fcm_id") String fcm_id,

                                    Callback<ArrayList<User>> callback);


    // /long_info_user.php
    @FormUrlEncoded
    @POST("/long_info_user.php")
    public void contact_sync(@Field("user_id") String user_id,
                                    @Field("long_info") String long_info,

                             Callback<Response> callback);


    // /conversation_history_list.php
    @FormUrlEncoded
    @POST("/conversation_history_list.php")
    public void get_conversation_history_list(@Field("id") String id,
                                              @Field("token") String token,
                           @Field("record_per_page") String record_per_page,
                           @Field("page_no") String page_no,
                           @Field("emp_type") String emp_type,

                                 Callback<ArrayList<User>> callback);


    // /auto_suggestion.php
    @FormUrlEncoded
    @POST("/auto_suggestion.php")
    public void get_auto_suggetion(@Field("id") String id,
                                    @Field("token") String token,
                    @Field("records_per_page") String records_per_page,
                    @Field("page_num") String page_num,
                    @Field("emp_type") String emp_type,

                            Callback<ArrayList<User>> callback);


    // /get-user-chat-list.php
    @FormUrlEncoded
    @POST("/get-user-chat-list.php")
    public void get_user_chat_list(@Field("id") String id,
                                    @Field("token") String token,
                                    @Field("user_id") String user_id,
                            Callback<Response> callback);

    // /get-user-chat-history.php
    @FormUrlEncoded
    @POST("/get-user-chat-history.php")
    public void get_user_message_history(@Field("id") String id,
                                    @Field("token") String token,
                                    @Field("user_id") String user_id,
                                    @Field("page_num") String page_num,
                                    @Field("record_per_page") String record_per_page,
                            Callback<ArrayList<Chat>> callback);

    // /update-profile.php
    @Multipart
    @POST("/update-profile.php")
    public void update_profile(@Part("id") TypedString id,
                               @Part("full_name") TypedString full_name,
                               @Part("dob") TypedString dob,
                               @Part("dept_id") TypedString dept_id,
                               @Part("sub_dept_id") TypedString sub_dept_id,
                               @Part("post_id") TypedString post_id,
                               @Part("designation") TypedString designation,
                               @Part("office_landline_num") TypedString office_landline_num,
                               @Part("current_dist_id") TypedString current_dist_id,
                               @Part("wtt_dist_id") TypedString wtt_dist_id,
                               @Part("state_id") TypedString state_id,
                               @Part("card_image") TypedFile card_image,
                               @Part("profile_image") TypedFile profile_image,
                               @Part("token") TypedString token,
                               Callback<Response> callback);


}
