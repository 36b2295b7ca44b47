/*
 * Lets a Facebook user share a fixed store-listing link, or the launcher icon as a photo, and
 * shows their name and picture once logged in. onCreateView wires the login button, share dialog
 * and callback manager, restores any saved pending action and starts a ProfileTracker. It also
 * schedules one automatic status-update attempt 50 ms later. requestAction records a PendingAction
 * and runs handlePendingAction, which clears it and calls shareLink or sharePhoto. Each of those
 * uses the share dialog when it can show that content, then ShareApi when publish permission
 * exists, and otherwise leaves the action pending. A profile change refreshes the UI and replays
 * the pending action.
 */
package com.belvatix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.belvatix.R;
import com.belvatix.util.ImageHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookFragment extends Fragment {

    /**
     * Bundle key under which onSaveInstanceState stores pendingAction's enum name, read back in
     * onCreateView.
     */
    private final String pendingActionKey = "com.example.hellofacebook:PendingAction";
    private boolean profileShown = false;
    private ProfileTracker profileTracker;
    private LoginButton loginButton;
    private ImageView profileImage;
    private TextView greeting;
    private Button postStatusButton;
    private Button postPhotoButton;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Both flags are set only at the end of onCreateView and stay false before that.
     */
    private boolean canShowLink;
    private boolean canPostPhoto;
    /**
     * Survives a configuration change through the saved bundle, so a share that waits on login can
     * still run after the activity is recreated.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * One callback serves both the share dialog, through callbackManager, and direct ShareApi
     * calls.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleResult(result);
        }

        @Override
        public void onCancel() {
            Log.d("FacebookFragment", "Canceled");
            Toast.makeText(getActivity(), "Post canceled", Toast.LENGTH_SHORT).show();
        }

        // A toast shows on every success; the alert and finishing the host activity happen only
        // when the result carries a post id.
        public void handleResult(Sharer.Result result) {
            Log.d("FacebookFragment", "Success!");
            Toast.makeText(getActivity(), "Post successfully", Toast.LENGTH_SHORT).show();
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String message = getString(R.string.successfully_posted_post);
                showAlert(title, message);
                getActivity().finish();
            }
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("FacebookFragment", String.format("Error: %s", error.toString()));
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showAlert(title, alertMessage);
            getActivity().finish();
        }

        private void showAlert(String title, String message) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which comes before onCreateView, so the SDK is initialized before the
        // layout's LoginButton and the ShareDialog are created.
        FacebookSdk.sdkInitialize(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required for login and share-dialog results to reach shareCallback;
        // callbackManager is created in onCreateView, so it must exist before any result arrives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parent,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_facebook,
                parent,
                false);
        // The Handler posts to the main thread, which is running onCreateView, so the delayed
        // postStatusUpdate can only run after this method returns. By then canShowLink has been
        // set.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postStatusUpdate();
            }
        }, 50);

        loginButton = (LoginButton) view.findViewById(R.id.loginButton);
        // Sends the login result to this fragment's onActivityResult rather than only to the
        // activity's.
        loginButton.setFragment(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                shareCallback);

        // onSaveInstanceState always writes a constant's name, so valueOf gets a valid name here.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            pendingAction = PendingAction.valueOf(name);
        }

        // Called on login or logout: the UI is refreshed first, then a stored action such as
        // POST_PHOTO, left behind while waiting for permission, is carried out. Tracking is
        // stopped in onDestroy.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile newProfile) {
                updateProfileUi();
                handlePendingAction();
            }
        };

        profileImage = (ImageView) view.findViewById(R.id.profileImage);
        greeting = (TextView) view.findViewById(R.id.greeting);
        postStatusButton = (Button) view.findViewById(R.id.postStatusUpdateButton);
        postStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postStatusUpdate();
            }
        });
        postPhotoButton = (Button) view.findViewById(R.id.postPhotoButton);
        postPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postPhoto();
            }
        });
        // These checks decide whether requestAction can go ahead without a login, and which route
        // shareLink and sharePhoto take.
        canShowLink = ShareDialog.canShow(ShareLinkContent.class);
        canPostPhoto = ShareDialog.canShow(SharePhotoContent.class);
        return view;
    }

    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so app events see the fragment's foreground time.
        AppEventsLogger.activateApp(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // profileTracker is created only in onCreateView, so this relies on the view having been
        // built.
        profileTracker.stopTracking();
    }

    /**
     * Buttons are enabled when logged in or when the dialog can show that content, but they are
     * visible only when logged in with a loaded profile.
     */
    private void updateProfileUi() {
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
        postStatusButton.setEnabled(enableButtons || canShowLink);
        postPhotoButton.setEnabled(enableButtons || canPostPhoto);
        Profile profile = Profile.getCurrentProfile();
        if (enableButtons && profile != null) {
            // The 200×200 profile picture URI is downloaded off the main thread by
            // ProfilePictureTask.
            new ProfilePictureTask(profileImage).execute(profile.getProfilePictureUri(200, 200).toString());
            greeting.setText(getString(R.string.hello_user, profile.getFirstName()));
            profileShown = true;
            postPhotoButton.setVisibility(View.VISIBLE);
            postStatusButton.setVisibility(View.VISIBLE);
        } else {
            // Logged out, or no profile yet: shows the launcher icon, rounded, clears the greeting
            // and hides both buttons.
            Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
            profileImage.setImageBitmap(ImageHelper.getRoundedCornerBitmap(getContext(), bm, 200, 200, 200, false, false, false, false));
            greeting.setText(null);
            profileShown = false;
            postPhotoButton.setVisibility(View.GONE);
            postStatusButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(pendingActionKey, pendingAction.name());
    }

    /**
     * The action is cleared before dispatch so that a share method which cannot finish can set it
     * again. For example, sharePhoto without publish permission stores POST_PHOTO once more and
     * waits for login.
     */
    private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;
        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_PHOTO:
                sharePhoto();
                break;
            case POST_STATUS_UPDATE:
                shareLink();
                break;
        }
    }

    private void postStatusUpdate() {
        requestAction(PendingAction.POST_STATUS_UPDATE, canShowLink);
    }

    private void shareLink() {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle("Mutual Transfer")
                .setContentDescription(
                        "Mutual Transfer is Mobile Application for Government Employees - M-Trans")
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.belvatix"))
                .build();
        // Three routes: the share dialog if it can show links, direct ShareApi if a profile and
        // publish permission exist, and otherwise just keeping the action pending. Unlike
        // sharePhoto, this route asks for no new permission.
        if (canShowLink) {
            shareDialog.show(content);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private void postPhoto() {
        requestAction(PendingAction.POST_PHOTO, canPostPhoto);
    }

    private void sharePhoto() {
        // The photo shared is the app's launcher icon, wrapped as a single-item SharePhotoContent.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        ArrayList<SharePhoto> photos = new ArrayList<>();
        photos.add(sharePhoto);
        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();

        if (canPostPhoto) {
            shareDialog.show(sharePhotoContent);
        } else if (hasPublishPermission()) {
            ShareApi.share(sharePhotoContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_PHOTO;
            // We need to get new permissions, then complete the action when we get called back.
            LoginManager.getInstance().logInWithPublishPermissions(
                    this,
                    Arrays.asList("publish_actions"));
        }
    }

    /**
     * True only when an access token exists and its permission set includes publish_actions.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * When no token exists and the dialog cannot show this content, nothing happens: no action is
     * stored and the click is ignored.
     */
    private void requestAction(PendingAction action, boolean readyForRequest) {
        if (AccessToken.getCurrentAccessToken() != null || readyForRequest) {
            // Go ahead and perform the action, since we think we have appropriate permissions
            pendingAction = action;
            handlePendingAction();
        }
    }

    enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    /**
     * A raw AsyncTask: params[0] must be the picture URL string, and the bitmap, or null, is
     * passed to onPostExecute.
     */
    class ProfilePictureTask extends AsyncTask {
        ImageView imageView;

        public ProfilePictureTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            Bitmap bitmap = downloadBitmap((String) params[0]);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            showBitmap(bitmap);
        }

        /**
         * Returns null when anything in opening or decoding the URL fails, so showBitmap falls
         * back to the small launcher icon.
         */
        protected Bitmap downloadBitmap(String... params) {
            String imageURL = params[0];
            Bitmap image = null;
            try {
                URL url = new URL(imageURL);
                InputStream inputStream = url.openStream();
                image = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return image;
        }

        /**
         * A downloaded image is scaled to 200×200 and then rounded; a null image shows the
         * ic_launcher_small drawable instead.
         */
        protected void showBitmap(Bitmap image) {
            if (image != null) {
                Bitmap bm = Bitmap.createScaledBitmap(image, 200, 200, true);
                imageView.setImageBitmap(ImageHelper.getRoundedCornerBitmap(getContext(), bm, 250, 200, 200, false, false, false, false));
            } else {
                imageView.setImageResource(R.drawable.ic_launcher_small);
            }
        }
    }
}
