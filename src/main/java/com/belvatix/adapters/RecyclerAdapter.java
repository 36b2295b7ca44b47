/*
 * Binds a list of User records into request rows and handles the actions on each row.
 * onBindViewHolder fills the name, department, online status and card image according to the
 * requestType given to the constructor. It decides whether the share strip shows and attaches
 * listeners that open a details screen, the share screen or a details fragment. The accept and
 * reject buttons confirm in a dialog, then call respondToRequest, which posts the answer through
 * RestClient and navigates on success. Binding the last row calls loadMoreListener once, and
 * notifyDataChanged re-arms that call.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvatix.R;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.acitivities.ShareAppActivity;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.acitivities.UserDetailsCentralActivity;
import com.belvatix.fragments.RequestDetailsFragment;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Set when the last row's bind calls onLoadMore and cleared only by notifyDataChanged, so the
     * same last row binding again during scrolling does not ask for more.
     */
    boolean loadTriggered = false;
    /**
     * Must be true for load-more to fire; no method in this class sets it false.
     */
    boolean canLoadMore = true;
    String[] posts;
    Random  random = new Random();
    String requestType;
    /**
     * Position of the share row picked in the constructor, from 1 to 5; stays 0 for a single-item
     * list.
     */
    int randomPosition;
    /**
     * Shared by all rows: each reject dialog's radio group writes here and its Yes button sends
     * it, so a dialog closed with no choice sends what an earlier dialog left, or "0" if none has
     * set it.
     */
    String rejectReason = "0";

    /**
     * Keeps the caller's list by reference, so removals in respondToRequest change that list too.
     * nextInt(5) gives 0 to 4, so randomPosition ends in 1 to 5; a draw of 3 gives position 4.
     */
    public RecyclerAdapter(List<User> user_list, Context context, String requestType) {
        this.users = user_list;
        this.context = context;
        posts = context.getResources().getStringArray(R.array.array_post);
        this.requestType = requestType;
        Random random1 = new Random();
        if (this.users.size() != 1) {
            randomPosition = random1.nextInt(5) + 1;
        }
    }

    private List<User> users;

    /**
     * Callback for fetching more rows, fired from onBindViewHolder through loadMoreListener.
     */
    interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * viewType is ignored: position 0, which getItemViewType marks as 2, gets the same
     * recycler_item layout and RecyclerItemViewHolder as every other row.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
           v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new RecyclerItemViewHolder(v, this.context);
    }

    /**
     * Multiplying by 0x01000000 shifts the opacity into the alpha byte of black: 128 gives
     * 0x80000000, half-transparent black, and 255 gives opaque black, while 256 wraps the int to
     * 0, fully transparent. The view is then sized to fill a FrameLayout parent.
     */
    public void setOverlay(View v, int opacity) {//input range is 0-255
        v.setBackgroundColor(opacity * 0x01000000);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.NO_GRAVITY; //must  clear default value
        v.setLayoutParams(param);
        v.invalidate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder creates only RecyclerItemViewHolder.
        final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;
        final  User user = users.get(position);
        if (users.size() == 0) {
            Toast.makeText(context, "No request found", Toast.LENGTH_SHORT).show();
        }

        // The size check keeps single-item lists, where randomPosition stays 0, out of this
        // branch. The rule-of-10 block below sets randomLayout's visibility again in each branch
        // and its listener is set again after that, so what carries over from here is
        // normalLayout's visibility and the share text.
        if (users.size() != 1 && position == randomPosition) {
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.randomLayout.setVisibility(View.VISIBLE);
            holder.txt_random.setText("Please Share M-Trans With your Friends and Relatives.");
            holder.randomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShareAppActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }
        else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.randomLayout.setVisibility(View.GONE);
        }

        // For random share (rule of 10)
        if(users.size() <= 10 && position == users.size() - 1 ) {
            // For lists of up to 10 rows the strip shows only on the last position, e.g. position
            // 7 of 8 rows.
            holder.randomLayout.setVisibility(View.VISIBLE);
        } else if(position > 10 && position % 10 == 1 || ((position >= 15) && ((position % 10 >= 5)) && position == users.size() - 1)) {
            // && binds tighter than ||, so this covers positions 11, 21, 31 and so on, plus a last
            // row at position 15 or later whose last digit is 5 to 9. With 27 rows that is 11, 21
            // and 26; with 23 rows the last row, 22, gets none.
            holder.randomLayout.setVisibility(View.VISIBLE);
        }
        else {
            holder.randomLayout.setVisibility(View.GONE);
        }

        // The share button and the strip both open ShareAppActivity with the slide animation; the
        // casts need an Activity context.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareAppActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        holder.randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareAppActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        // Rows with no id or no mobile number keep only the share and button listeners; their
        // name, department, status and card are cleared and the row opens nothing.
        if (user.id != null && !user.id.equals("") && user.mobile_num !=null && !user.mobile_num.equals("") ) {
            // With an empty first_name this block is skipped, and the name, lock and blur views
            // keep what an earlier bind of the holder set.
            if(user.first_name != null && !user.first_name.equals("") ) {
                // Types "2", "3" and "4" show first and last name without the lock; any other type
                // shows the first name only, with the lock and rl_blur_text visible.
                if (requestType.equals("3") || requestType.equals("4") || requestType.equals("2") ) {
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.txt_name.setText(Util.capitalFirstLatter(user.first_name)+" "+Util.capitalFirstLatter(user.last_name));
                }
                else {
                    holder.rl_blur_text.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.VISIBLE);

                    if (user.first_name != null && !user.first_name.equals(""))
                        holder.txt_name.setText(Util.capitalFirstLatter(user.first_name));
                }
            }

            // Only type "2" rows show the accept and reject buttons.
            if(requestType .equals("2")) {
                holder.acceptRejectLayout.setVisibility(View.VISIBLE);
            }
        else {
            holder.acceptRejectLayout.setVisibility(View.GONE);
        }
            // Any value other than "1" or "0", or none, clears the icon, but the old click
            // listener stays on it.
            if ("1".equals(user.online_status)) {
               holder.statusIcon.setImageResource(R.drawable.img_status_green);
               holder.statusIcon.setOnClickListener(new View.OnClickListener() {
                      @Override
                       public void onClick(View v) {
                                     Toast.makeText(context, "Online", Toast.LENGTH_SHORT).show();

                          }
                });

           } else if ("0".equalsIgnoreCase(user.online_status)) {
                holder.statusIcon.setImageResource(R.drawable.img_status_red);
                holder.statusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Offline", Toast.LENGTH_SHORT).show();

                    }
                });

             }
                else {
                holder.statusIcon.setImageResource(0);
            }

            holder.txt_dept.setText(user.dept_name);

            // Shows the most specific department level present: inner_sub_dept_name, then
            // sub_dept_name, where the literal text "null" counts as missing like null and "". The
            // first branch leaves txt_sub_dept's visibility as it was; the last hides it.
            if (user.inner_sub_dept_name != null && !user.inner_sub_dept_name.equals("") && !user.inner_sub_dept_name.equals("null")){
                holder.txt_sub_dept.setText(user.inner_sub_dept_name);
            }
            else if(user.sub_dept_name != null && !user.sub_dept_name.equals("") && !user.sub_dept_name.equals("null")){
                holder.txt_sub_dept.setVisibility(View.VISIBLE);
                holder.txt_sub_dept.setText(user.sub_dept_name);
            }

            else{
                holder.txt_sub_dept.setVisibility(View.GONE);
                holder.txt_sub_dept.setText(user.dept_name);
            }


            // Opens the details screen chosen by the stored emp_type: "2" gives
            // UserDetailsActivity, any other value UserDetailsCentralActivity, with the list's
            // requestType and the User as extras. The signUp button below does the same.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent;
                    if(Util.ReadSharePrefrence(context,"emp_type").equals("2")){
                        intent = new Intent(context, UserDetailsActivity.class);
                    }
                    else {
                        intent = new Intent(context, UserDetailsCentralActivity.class);
                    }
                    intent.putExtra("type", requestType);
                    intent.putExtra("user", user);

                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
            });


            // Fires once when the last row binds. notifyDataChanged below re-arms it after new data
            // arrives.
            if (!loadTriggered && position >= getItemCount() - 1 && canLoadMore && loadMoreListener != null) {
                // This sits inside the valid-row branch, so a last row without id or mobile number
                // never asks for more. With 20 rows, binding position 19 calls onLoadMore once.
                loadTriggered = true;
                loadMoreListener.onLoadMore();
            }

            // Cleared first because a recycled holder may carry the listener from a row with no
            // card, which would open that row's details; only the empty-card branch sets it again.
            holder.cardImage.setOnClickListener(null);
            holder.cardImage.setClickable(false);
            if (!user.card_image.toString().equals("")) {
                // Types "3" and "2" load the card unchanged and show the logo; other types load it
                // blurred.
                if (requestType.equals("3") || requestType.equals("2")) {
                    holder.logoImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(user.card_image.toString()).into(holder.cardImage);
                }
                else {
                    holder.logoImage.setVisibility(View.GONE);
                    // Blur radius 30; thumbnail(0.1f) shows a copy at a tenth of the size while
                    // the full image loads, and SOURCE caches the downloaded original rather than
                    // the blurred result.
                    Glide.with(context).load(user.card_image.toString())
                            .bitmapTransform(new BlurTransformation(context, 30))
                            .thumbnail(0.1f)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.cardImage);
                }
            }  else {
                holder.logoImage.setVisibility(View.GONE);
                holder.cardImage.setImageResource(R.drawable.ic_id_card);
                // No card yet: the card opens the request details, whose button asks the user for one.
                holder.cardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putString("type", requestType);
                        args.putParcelable("user", user);
                        // position is the one captured when the row was bound. Adding over
                        // android.R.id.content with addToBackStack lets Back remove the fragment;
                        // the cast needs an AppCompatActivity context.
                        Fragment fragment = RequestDetailsFragment.createInstance(position);
                        fragment.setArguments(args);
                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                                .add(android.R.id.content, fragment).addToBackStack(null).commit();
                    }
                });
            }
        } else {
            holder.txt_name.setText("");
            holder.txt_dept.setText("");
            holder.txt_sub_dept.setText("");
            holder.statusIcon.setImageResource(0);
            // Cancels any Glide load still pending for this recycled view, so a late image cannot
            // replace the placeholder.
            Glide.clear(holder.cardImage);
            holder.cardImage.setImageResource(R.drawable.ic_id_card);
            holder.cardImage.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }


        // Set for every row, but the button shows only where acceptRejectLayout is visible. YES
        // sends status "1" with an empty reason; NO only closes the dialog.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to connect with "+Util.capitalFirstLatter(user.first_name)+" "+Util.capitalFirstLatter(user.last_name));

                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                respondToRequest("1", user, position,"");


                            }
                        });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason view is inflated fresh on each click, with no parent, and handed to
                // the dialog.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View rejectReasonView = inflater.inflate(R.layout.reject_alert, null);

                final RadioGroup rejectRadioGroup = rejectReasonView.findViewById(R.id.rdgReject);
                final RadioButton rbReason1 = rejectReasonView.findViewById(R.id.rbNotExact);
                final RadioButton rbReason2 = rejectReasonView.findViewById(R.id.rbOther);
                // Writes the adapter-wide field, so the choice outlives this dialog.
                rejectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbNotExact:
                                rejectReason = "Not my exact match";
                                break;
                            case R.id.rbOther:
                                rejectReason = "Other";
                                break;
                            default:
                                rejectReason = "";
                                break;
                        }
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(("Are you sure you want to reject this request?"));
                builder.setView(rejectReasonView);
                // Not cancelable, so only No or Yes close it; Yes sends status "2" with the
                // current rejectReason.
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }

                });

                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                respondToRequest("2", user, position, rejectReason);
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(Util.ReadSharePrefrence(context,"emp_type").equals("2")){
                    intent = new Intent(context, UserDetailsActivity.class);
                }
                else {
                    intent = new Intent(context, UserDetailsCentralActivity.class);
                }
                intent.putExtra("type", requestType);
                intent.putExtra("user", user);

                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 2 and the rest 1, but onCreateViewHolder builds the same holder for
        // both.
        return isFirstItem(position) ? 2 : 1;
    }
    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Null until assigned; while null, binding the last row triggers nothing.
     */
    RecyclerAdapter.LoadMoreListener loadMoreListener;

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    /**
     * Use this rather than notifyDataSetChanged alone after rows change, or loadTriggered stays
     * set and onLoadMore never fires again.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadTriggered = false;
    }

    /**
     * Sends the stored id and token of the signed-in user, the other user's id, the request id
     * turned into a string by concatenation, the status and the reason. Accept ("1") and reject
     * ("2") both toast the server's message; only a JSON status of 1 goes on to navigate.
     */
    private void respondToRequest(final String status, final User user, final int position, String rejectReason) {
        RestClient.getMutualTransfer().accept_request(Util.ReadSharePrefrence(context, "id"), user.id, user.request_id + "", status, Util.ReadSharePrefrence(context, "token"), rejectReason, new Callback<Response>() {
                             @Override
                             public void success(Response result, Response response) {
                                 try {
                                     // Reads the whole body as JSON; a body that is not JSON, or
                                     // one missing message or status, lands in the catch, which
                                     // only prints the trace, so nothing navigates.
                                     JSONObject jobject = new JSONObject(Util.getString(result.getBody().in()));

                                     Toast.makeText(context, jobject.getString("message"), Toast.LENGTH_SHORT).show();
                                     if (status.equals("1") && jobject.getInt("status") == 1) {
                                         // Removes from the constructor's list at the position
                                         // captured when the row was bound, then refreshes and
                                         // re-arms load-more through notifyDataChanged.
                                         users.remove(position);
                                         notifyDataChanged();
                                         Intent intent;
                                         if(Util.ReadSharePrefrence(context,"emp_type").equals("2")){
                                             intent = new Intent(context, UserDetailsActivity.class);
                                         }
                                         else {
                                             intent = new Intent(context, UserDetailsCentralActivity.class);
                                         }

                                         // The details screen opens with type "3" and isAccepted
                                         // set, not with the list's own requestType.
                                         intent.putExtra("type", "3");
                                         intent.putExtra("user", user);
                                         intent.putExtra("isAccepted", true);

                                         context.startActivity(intent);
                                         ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                     } else if (status.equals("2") && jobject.getInt("status") == 1) {
                                         Intent i = new Intent(context, RequestListActivity.class);
                                         // CLEAR_TOP finishes any activities above an existing
                                         // RequestListActivity in the task and brings that one to
                                         // the front.
                                         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         context.startActivity(i);
                                     }

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }

                             // A network or HTTP error is ignored: no toast and no change to the
                             // list.
                             @Override
                             public void failure(RetrofitError error) {


                             }
                         }

        );
    }
}
