/*
 * Fills a details screen from the User in the fragment arguments and makes the matching server
 * calls when its buttons are tapped. onCreateView must run first, because it reads "user", "type"
 * and "TRANS_NAME" from the arguments into the user and requestType fields that every click
 * handler reads afterwards. The accepted flag chooses the background and whether the mobile number
 * shows, and the type chooses between send mode and accept mode. The server calls pass the saved
 * "id" and "token" preferences with the shown user's id; send and accept show the server's
 * "message" as a toast.
 */
package com.belvatix.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belvatix.R;
import com.belvatix.acitivities.ImageFullScreenActivity;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one user's details passed in the arguments and lets the viewer send or accept a request,
 * ask for the card, or open the card full screen.
 */
public class RequestDetailsFragment extends Fragment {

    @InjectView(R.id.iv_card)
    ImageView iv_card;
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_dept)
    TextView txt_dept;
    @InjectView(R.id.txt_sub_dept)
    TextView txt_sub_dept;
    @InjectView(R.id.txt_post)
    TextView txt_post;
    @InjectView(R.id.txt_desigation)
    TextView txt_desigation;
    @InjectView(R.id.txt_district)
    TextView txt_district;
    @InjectView(R.id.txt_message)
    TextView txt_message;
    @InjectView(R.id.txt_email)
    TextView txt_email;
    @InjectView(R.id.txt_mobile)
    TextView txt_mobile;
    @InjectView(R.id.ll_message)
    LinearLayout ll_message;
    @InjectView(R.id.btn_card_error)
    Button btn_card_error;
    @InjectView(R.id.btn_send_req)
    Button btn_send_req;
    @InjectView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    /**
     * Set only from the "user" argument in onCreateView; every click handler dereferences it.
     */
    User user;
    /**
     * requestType is "" until onCreateView reads "type"; the value "1" selects send mode.
     */
    String requestType = "",pendingMessage = "";
    View cardView;

    /**
     * The argument is not read and no arguments are set, so the caller must attach the bundle that
     * onCreateView reads.
     */
    public static RequestDetailsFragment createInstance(int requestUrl) {
        final RequestDetailsFragment fragment = new RequestDetailsFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview =
                inflater.inflate(R.layout.fragment_request_details, container, false);
        ButterKnife.inject(this, rootview);
        // This finds the same txt_name view as the bound field, looked up again by id; it carries
        // the transition name.
        TextView textView = (TextView) rootview.findViewById(R.id.txt_name);
        // cardView is the same view as iv_card and serves as the shared element in
        // viewCardFullScreen.
        cardView = rootview.findViewById(R.id.iv_card);

        String transitionName = "";
        Bundle arg = getArguments();

        // Without arguments, user stays null and the next statement throws, so a "user" parcelable
        // is required.
        if (arg != null) {
            transitionName = arg.getString("TRANS_NAME");
            requestType = arg.getString("type");
            user = (User) arg.getParcelable("user");
        }
        // An accepted request ("1") gets the accepted background and shows the mobile number; any
        // other value hides the number behind a prompt.
        if(user.is_request_accepted.equals("1")){
            ll_main_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_rounded_corner_accepted));
            txt_mobile.setText(user.mobile_num);
        }else{
            ll_main_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.rectangle_rounded_corner));
            txt_mobile.setText("Please send request for contact details.");
        }

        // setTransitionName exists only from API 21, which is why the version is checked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textView.setTransitionName(transitionName);

        try {

            txt_name.setText(user.full_name);
            txt_dept.setText(user.dept_name);
            txt_post.setText(user.post);
            txt_district.setText(user.district_name);
            txt_desigation.setText(user.designation);
            txt_email.setText(user.email);
            // An empty card_image hides the image and offers the card-request button. A null
            // card_image throws and reaches the catch, which does the same.
            if (user.card_image.equals("")) {
                iv_card.setVisibility(View.GONE);
                btn_card_error.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            iv_card.setVisibility(View.GONE);
            btn_card_error.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        // Type "1" shows send mode without the message row; any other type is accept mode and
        // shows the message row.
        if (requestType.equals("1")) {
            btn_send_req.setText("Send Request");
            ll_message.setVisibility(View.GONE);
        } else {
            btn_send_req.setText("Accept Request");
            ll_message.setVisibility(View.VISIBLE);
        }
        return rootview;
    }

    @OnClick(R.id.iv_card)
    public void viewCardFullScreen(){
        Intent i = new Intent(getActivity(), ImageFullScreenActivity.class);
        i.putExtra("img_url",user.card_image);
        i.putExtra("user_name", user.full_name);


        // Because cardView is iv_card, the pair takes the name just set from R.string.open; the
        // shared-element animation matches views by this name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iv_card.setTransitionName(getString(R.string.open));
            Pair<View, String> pair = Pair.create(cardView, cardView.getTransitionName());
            ActivityOptionsCompat scaleUpActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
            startActivity(i, scaleUpActivityOptionsCompat.toBundle());
            // The slide animation is applied right after the activity starts, in both branches.
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

    }

    @OnClick(R.id.btn_card_error)
    public void send_card_req(){
        requestCard();
    }

    @OnClick(R.id.btn_send_req)
    public void send_req(){
        // The button label set in onCreateView and this branch both read the unchanged
        // requestType, so the action always matches the label.
        if (requestType.equals("1"))
            sendRequest();
        else
            acceptRequest();
    }

    /**
     * Accepts the user's pending request (approval status "1", as the request rows do); the reply's
     * "message" field is shown as a toast.
     */
    private void acceptRequest() {
        RestClient.getMutualTransfer().accept_request(Util.ReadSharePrefrence(getActivity(), "id"),
                user.id, user.request_id + "", "1",
                Util.ReadSharePrefrence(getActivity(), "token"), "", new Callback() {
            @Override
            public void success(Object o, Response response) {
                try {
                    // The body is read from o cast to Response, not from the second parameter. A
                    // failure to read or parse it, or a missing "message", is only printed.
                    JSONObject jsonObject = new JSONObject(Util.getString(((Response) o).getBody().in()));
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Sends a request from the saved id to the shown user, passing the literal string "message" as
     * given; the reply's "message" is shown as a toast.
     */
    private void sendRequest() {

        RestClient.getMutualTransfer().send_request(Util.ReadSharePrefrence(getActivity(), "id"),
                user.id, "message",
                Util.ReadSharePrefrence(getActivity(), "token"), new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleSendResponse((Response) o, response);
            }

            // Reads the body from its first argument, the callback object cast to Response; the
            // second argument is not read.
            public void handleSendResponse(Response response, Response response2) {
                try {
                    String responseString = Util.getString(response.getBody().in());
                    JSONObject jsonObject = new JSONObject(responseString);
                    Log.v("", "==== Json: "+jsonObject.toString());
                    Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Asks for the shown user's card. The token comes before the user id here, unlike in the send
     * and accept calls.
     */
    private void requestCard() {

        RestClient.getMutualTransfer().request_for_card(Util.ReadSharePrefrence(getActivity(), "id"),
                Util.ReadSharePrefrence(getActivity(), "token")
                , user.id, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleSendResponse((Response) o, response);
            }

            public void handleSendResponse(Response response, Response response2) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }


}
