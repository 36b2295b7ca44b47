/*
 * Shows one list of User records in a RecyclerView, where each record's type field picks one of
 * five row layouts: a matched user, a header with connection and request counts, a
 * profile-completion and promotion card, a pending-request quick view, and a total-records
 * progress row. getItemViewType turns types 1 to 4 into the same view type and anything else into
 * 0. onCreateViewHolder inflates the holder for that view type, and onBindViewHolder casts the
 * holder back using the record's type, so those three methods must stay in step. Binding the last
 * row asks a LoadMoreListener for more data once, until notifyDataChanged clears the request flag.
 * Accepting or rejecting a request goes through sendRequestAction, which calls the REST client and
 * then broadcasts BROADCAST_ACTION so a receiver can reload the list.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.acitivities.MyConnectionsListActivity;
import com.belvatix.acitivities.MyProfileActivity;
import com.belvatix.acitivities.MyProfileCentralGovtActivity;
import com.belvatix.acitivities.MyProfileRailwaysActivity;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.acitivities.ShareAppActivity;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.acitivities.UserDetailsCentralActivity;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Constant;
import com.belvatix.util.TransparentProgressDialog;
import com.belvatix.util.TwoLevelCircularProgressBar;
import com.belvatix.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecyclerAdapterWithMultiViews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The backing list is held by reference and read by index on every bind and count. The caller
	 * owns it and must call notifyDataChanged after changing it.
	 */
	private List<User> users;
	/**
	 * This field is static and each new adapter overwrites it. The nested holder classes read it
	 * to load fonts, so an adapter must be built before any holder is created. Click handlers cast
	 * it to Activity, so it must be an Activity.
	 */
	public static Context mContext;
	/**
	 * Set when onReachedEnd is called and cleared only in notifyDataChanged. While it is set,
	 * binding the last row again asks for nothing.
	 */
	boolean loadRequested = false;
	/**
	 * A gate on the load-more request. It starts true, and paging stops only while it is false.
	 */
	boolean hasMore = true;
	/**
	 * Stays null unless it is assigned from outside. While it is null, reaching the end of the
	 * list requests nothing.
	 */
	LoadMoreListener loadMoreListener;
	/**
	 * Built once with BROADCAST_ACTION and sent after each accept or reject response that parses.
	 */
	Intent refreshIntent;
	String[] posts;
	Random random = new Random();
	/**
	 * Shared by every row's reject dialog. "0" is the starting value, meaning nothing has been
	 * chosen yet. The radio listener sets it to a reason label, or to "" for an unknown id.
	 * RejectClickListener will not send while it is "0" or "".
	 */
	String rejectReason = "0";
	private boolean isEnabled = false;
	/**
	 * Turns true on the first bind of a row with a real id and never turns back. From then on
	 * every user row hides its header.
	 */
	private boolean randomItemShown = false;
	/**
	 * One position from 4 to 10, picked per adapter, where the share banner text is set.
	 */
	int randomSlot;
	int initialCount = 2;
	public User user;
	public String str_showhide;

	/**
	 * The action string that receivers register for to reload the list after an accept or reject.
	 */
	public static final String BROADCAST_ACTION = "com.mutualtransfer.adapters.RecyclerAdapterWithMultiViews";

	/**
	 * Logs which details screen a row click opens. Its token comes from a string resource.
	 */
	MixpanelAPI mixpanel;


	/**
	 * Keeps the list and context, loads the post array, prepares the refresh intent, picks
	 * randomSlot, and gets the analytics instance. All of this happens once per adapter.
	 */
	public RecyclerAdapterWithMultiViews(List<User> users, Context mContext) {
		super();

		this.users = users;
		this.mContext = mContext;
		posts = mContext.getResources().getStringArray(R.array.array_post);
		refreshIntent = new Intent(BROADCAST_ACTION);
		// nextInt(7) returns 0 to 6, and adding 4 gives 4 to 10. For example, a draw of 3 makes
		// slot 7.
		randomSlot = new Random().nextInt(7) + 4;
		mixpanel = MixpanelAPI.getInstance(mContext, mContext.getString(R.string.mix_panel_token));
	}


	// View types: 0 = user item, 1 = header, 2 = promotion, 3 = quick view, 4 = progress
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Stays null for any view type outside 0 to 4. getItemViewType only ever returns values in
		// that range.
		RecyclerView.ViewHolder viewHolder = null;

		switch (viewType) {

			// Each branch turns on AppCompat's handling of vector drawable resources before it
			// inflates, so that vector icons in the inflated layout can be loaded.
			case 0: {
				AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resycler_multi_item, viewGroup, false);
				viewHolder = new ItemTypeViewHolder(view);
				break;
			}
			case 1: {
				AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_header, viewGroup, false);
				viewHolder = new HeaderTypeViewHolder(view);
				break;
			}
			case 2: {
				AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_profile_per, viewGroup, false);
				viewHolder = new PromotionViewTypeViewHolder(view);
				break;
			}
			case 3: {
				AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_quick_view, viewGroup, false);
				viewHolder = new QuickViewTypeViewHolder(view);
				break;
			}
			case 4: {
				AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_progress_view, viewGroup, false);
				viewHolder = new ProgressViewTypeViewHolder(view);
				break;
			}


		}
		return viewHolder;

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		// position comes from the same list that getItemCount reports, so it is always in range
		// for this list.
		final User user = users.get(position);


		switch (user.type) {


			default: {


				Log.d("Random()", "======" + user);

				// A null id marks a placeholder row. Its main content is hidden and only the share
				// banner shows, as the else branch at the end of this case does.
				if (user.id != null) {
					///////// FOR SHOW HIDE HEADER TITLE AS RANOM VIEW ///////////////
					if (randomItemShown == false) {
						((ItemTypeViewHolder) holder).itemHeaderLayout.setVisibility(View.VISIBLE);
						// Because the flag lives on the adapter, the header goes to whichever real
						// row is bound first, not always to position 0.
						randomItemShown = true;
					} else {
						((ItemTypeViewHolder) holder).itemHeaderLayout.setVisibility(View.GONE);
					}
					//////////////////////////////////////////////////////////////


					if (position == randomSlot) {
						((ItemTypeViewHolder) holder).mainRecyclerLayout.setVisibility(View.VISIBLE);
						((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.VISIBLE);
						((ItemTypeViewHolder) holder).txt_random.setText("Please Share M-Trans With your Friends and Relatives.");
					} else {
						((ItemTypeViewHolder) holder).mainRecyclerLayout.setVisibility(View.VISIBLE);
						((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
					}
					////////////////// TOTAL LIST IS 10 OR LESS //////////////////
					if (users.size() <= 10) {
						// With ten or fewer users, only the last row shows the banner, and this
						// overrides the randomSlot choice above. For example, with 8 users only
						// position 7 shows it.
						if (position == users.size() - 1) {
							((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.VISIBLE);
						} else {
							((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
						}
					}
					//////////////// TOTAL LIST IS MORE THAN 10 //////////////////////////
					else if (position > 10) {
						// With more than ten users, positions 11, 21, 31 and so on show the
						// banner. Positions 10 and below take the final else and hide it.
						int pos = position % 10;
						if (pos == 1) {
							((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.VISIBLE);
						} else if (position >= 15) {
							int position1 = position % 10;
							if (position1 >= 5) {
								// The last row also shows the banner when its position is 15 or
								// more and ends in 5 to 9. For example, with 27 users position 26
								// shows it, but with 23 users position 22 does not.
								if (position == (users.size() - 1)) {
									((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.VISIBLE);
								} else {
									((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
								}
							} else {
								((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
							}

						} else {
							((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
						}
					} else {
						((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.GONE);
					}


					((ItemTypeViewHolder) holder).addRandomLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both the banner and its share button open the share screen with the
							// slide animation.
							Intent intent = new Intent(mContext, ShareAppActivity.class);
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					});

					((ItemTypeViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, ShareAppActivity.class);
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					});

					((ItemTypeViewHolder) holder).logoImage.setVisibility(View.GONE);
					((ItemTypeViewHolder) holder).rl_blur_text.setVisibility(View.VISIBLE);
					((ItemTypeViewHolder) holder).txt_name.setText(Util.capitalFirstLatter(user.first_name));
					((ItemTypeViewHolder) holder).txt_dept.setText(user.dept_name);
					// The inner sub-department wins when it is present. The literal string "null"
					// is treated as missing here, while sub_dept_name is only checked for null and
					// empty.
					if (user.inner_sub_dept_name != null && !user.inner_sub_dept_name.equals("") && !user.inner_sub_dept_name.equals("null")) {
						((ItemTypeViewHolder) holder).txt_sub_dept.setText(user.inner_sub_dept_name);

					} else if (user.sub_dept_name != null && !user.sub_dept_name.equals("")) {
						((ItemTypeViewHolder) holder).txt_sub_dept.setVisibility(View.VISIBLE);
						((ItemTypeViewHolder) holder).txt_sub_dept.setText(user.sub_dept_name);

					} else {
						((ItemTypeViewHolder) holder).txt_sub_dept.setVisibility(View.GONE);
						((ItemTypeViewHolder) holder).txt_sub_dept.setText(user.sub_dept_name);
					}
					// online_status must not be null. "1" shows green and the tap toast says
					// Online, "0" shows red, and any other value clears the image.
					if (user.online_status.equalsIgnoreCase("1")) {
						((ItemTypeViewHolder) holder).statusImage.setImageResource(R.drawable.img_status_green);
						((ItemTypeViewHolder) holder).statusImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(mContext, "Online", Toast.LENGTH_SHORT).show();
							}
						});
					} else if (user.online_status.equalsIgnoreCase("0")) {
						((ItemTypeViewHolder) holder).statusImage.setImageResource(R.drawable.img_status_red);
						((ItemTypeViewHolder) holder).statusImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(mContext, "Offline", Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						((ItemTypeViewHolder) holder).statusImage.setImageResource(0);
					}


					((ItemTypeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

						// Opens the details screen chosen by the emp_type preference: "2" opens
						// UserDetailsActivity and every other value opens
						// UserDetailsCentralActivity. The user object is passed as an extra, which
						// Intent only accepts for Serializable or Parcelable values.
						public void onClick(View v) {
							Intent i;


							if (Util.ReadSharePrefrence(mContext, "emp_type").equals("2")) {

								// A tracking failure is printed and does not stop the navigation
								// that follows.
								try {
									JSONObject props = new JSONObject();
									props.put("Activity", "RecyclerAdapterWithMultiViews");
									mixpanel.track("RecyclerAdapterWithMultiViews UserDetailsActivity Called", props);
								} catch (Exception e) {
									e.printStackTrace();
								}

								i = new Intent(mContext, UserDetailsActivity.class);
								((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
							} else {
								try {
									JSONObject props = new JSONObject();
									props.put("Activity", "RecyclerAdapterWithMultiViews");
									mixpanel.track("RecyclerAdapterWithMultiViews UserDetailsCentralActivity Called", props);
								} catch (Exception e) {
									e.printStackTrace();
								}
								i = new Intent(mContext, UserDetailsCentralActivity.class);
							}


							// This row sends "1" as the type extra, while the quick-view
							// invitation sends "2".
							i.putExtra("type", "1");
							i.putExtra("user", user);
							mContext.startActivity(i);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					});

					// Ask for the next page once the last item is bound
					if (position >= getItemCount() - 1 && hasMore && !loadRequested && loadMoreListener != null) {
						// The flag is set before the listener runs, so a bind that happens during
						// or after the callback cannot ask for a second page. For example, with 20
						// rows, binding position 19 asks once, and binding it again before
						// notifyDataChanged does nothing.
						loadRequested = true;
						loadMoreListener.onReachedEnd();
					}

					// card_image must not be null. A non-empty URL loads a blurred copy (radius
					// 25), with a tenth-size thumbnail first and the source image cached on disk.
					// An empty value shows the ID card icon.
					if (!user.card_image.toString().equals("")) {
						try {
							Glide.with(mContext).load(user.card_image.toString())
									.bitmapTransform(new BlurTransformation(mContext, 25))
									.thumbnail(0.1f)
									.diskCacheStrategy(DiskCacheStrategy.SOURCE)
									.into(((ItemTypeViewHolder) holder).cardImage);
						} catch (Exception e) {
							// If the load fails to start, the error is printed and the image view
							// keeps its earlier content.
							e.printStackTrace();
						}
					} else {
						((ItemTypeViewHolder) holder).cardImage.setImageResource(R.drawable.ic_id_card);
					}


					((ItemTypeViewHolder) holder).signUpButton.setOnClickListener(new View.OnClickListener() {


						// Uses the same emp_type routing and extras as the row click, but sends no
						// analytics event.
						@Override
						public void onClick(View v) {
							Intent i;
							if (Util.ReadSharePrefrence(mContext, "emp_type").equals("2")) {
								i = new Intent(mContext, UserDetailsActivity.class);
								((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
							} else {
								i = new Intent(mContext, UserDetailsCentralActivity.class);
							}


							i.putExtra("type", "1");
							i.putExtra("user", user);
							mContext.startActivity(i);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					});
				} else {
					((ItemTypeViewHolder) holder).mainRecyclerLayout.setVisibility(View.GONE);
					((ItemTypeViewHolder) holder).addRandomLayout.setVisibility(View.VISIBLE);
					// Only placeholders in the first ten positions get the no-match text. Later
					// placeholders keep whatever text the view already holds.
					if (position < 10) {
						((ItemTypeViewHolder) holder).txt_random.setText("We don't have any Mutual Match for you right now. Please Share M-Trans With your Friends and Relatives.");
					}
				}

				break;
			}
			case 4: {

				// Animates only on the first progress-row bind after the shared flag is set. It
				// then clears the flag, so every later bind shows the full circle and the total at
				// once.
				if (Constant.isFirstTimeTotalRecord) {
					((ProgressViewTypeViewHolder) holder).progressText.setVisibility(View.GONE);
					// 20 steps of 5 every 70 ms take about 1400 ms to reach 100, the same as the
					// delay before the total text appears.
					new Thread() {
						public void run() {
							int p = 0;
							while (p < 100) {

								try {
									sleep(70);
									p = p + 5;
									((ProgressViewTypeViewHolder) holder).progressCircle.setProgressValue(p);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}.start();

					// The Handler is created on the binding thread, so the text update runs on
					// that thread's looper.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((ProgressViewTypeViewHolder) holder).progressText.setVisibility(View.VISIBLE);
							((ProgressViewTypeViewHolder) holder).progressText.setText("Total record is: " + Constant.TOTAL_RECORDS);
						}
					}, 1400);
					// The flag is shared through Constant, so this affects every adapter.
					Constant.isFirstTimeTotalRecord = false;
				} else {
					((ProgressViewTypeViewHolder) holder).progressText.setVisibility(View.VISIBLE);
					((ProgressViewTypeViewHolder) holder).progressCircle.setProgressValue(100);
					((ProgressViewTypeViewHolder) holder).progressText.setText("Total record is: " + Constant.TOTAL_RECORDS);
				}
				break;
			}
			case 2: {


				// An empty or null promotional image hides the image view. Otherwise Glide loads
				// it with both source and result cached on disk.
				if (user.promotional_image == null || user.promotional_image.equals("")) {
					((PromotionViewTypeViewHolder) holder).promotionImage.setVisibility(View.GONE);
				} else {
					((PromotionViewTypeViewHolder) holder).promotionImage.setVisibility(View.VISIBLE);
					Glide.with(mContext)
							.load(user.promotional_image)
							.diskCacheStrategy(DiskCacheStrategy.ALL)                                .into(((PromotionViewTypeViewHolder) holder).promotionImage);

				}

				// Both is_card and is_dp equal to "0" gives 50%. Exactly one "0" gives 75%.
				// Otherwise, a "1" in either hides the panel. If either value is null, or neither
				// is "0" or "1", no branch runs and the panel keeps its earlier state.
				if (user.is_card != null && user.is_dp != null && user.is_card.equals("0") && user.is_dp.equals("0")) {
					// Like the progress row, only the first bind after the shared flag is set
					// animates. Later binds set the final value directly.
					if (Constant.isFirstTimeProfilePer) {
						((PromotionViewTypeViewHolder) holder).profileLayout.setVisibility(View.VISIBLE);
						((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your Profile picture selfie and ID Card Or Order latter first page. It will help to improve your matching.");

						// 50 steps of 20 ms take about 1000 ms, which matches the 1000 ms delay
						// before "50%" and the text animation appear.
						new Thread() {
							public void run() {
								float p = 0;
								while (p < 50) {
									try {
										sleep(20);
										p++;
										((PromotionViewTypeViewHolder) holder).progressBar.setProgress(Math.round(p));
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						}.start();

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								((PromotionViewTypeViewHolder) holder).percentText.setText("50%");
								((PromotionViewTypeViewHolder) holder).typeText.startAnimation(CommonMethods.animation(mContext));
							}
						}, 1000);
						Constant.isFirstTimeProfilePer = false;
					} else {
						((PromotionViewTypeViewHolder) holder).progressBar.setProgress(50);
						((PromotionViewTypeViewHolder) holder).percentText.setText("50%");
						((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your Profile picture selfie and ID Card Or Order latter first page. It will help to improve your matching.");
					}
				} else if (user.is_card != null && user.is_dp != null && (user.is_card.equals("0") || user.is_dp.equals("0"))) {
					if (Constant.isFirstTimeProfilePer) {
						((PromotionViewTypeViewHolder) holder).profileLayout.setVisibility(View.VISIBLE);
						// Reaching this branch means exactly one value is "0". A "0" is_card asks
						// for the ID card, so otherwise is_dp is "0" and the message asks for the
						// selfie.
						if (user.is_card.equals("0")) {
							((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your ID Card Or Order latter first page. It will help to improve your matching.");
						} else {
							((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your Profile picture selfie. It will help to improve your matching.");
						}

						// 75 steps of 14 ms take about 1050 ms, which matches the delay before
						// "75%" is shown.
						new Thread() {
							public void run() {
								int p = 0;
								while (p < 75) {
									try {
										sleep(14);
										p++;
										((PromotionViewTypeViewHolder) holder).progressBar.setProgress(p);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						}.start();

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								((PromotionViewTypeViewHolder) holder).percentText.setText("75%");
								((PromotionViewTypeViewHolder) holder).typeText.startAnimation(CommonMethods.animation(mContext));
							}
						}, 1050);
						Constant.isFirstTimeProfilePer = false;
					} else {
						((PromotionViewTypeViewHolder) holder).progressBar.setProgress(75);
						((PromotionViewTypeViewHolder) holder).percentText.setText("75%");
						if (user.is_card.equals("0")) {
							((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your ID Card Or Order latter first page. It will help to improve your matching.");
						} else {
							((PromotionViewTypeViewHolder) holder).profileMessageText.setText("Please upload your Profile picture selfie. It will help to improve your matching.");
						}
					}
				} else if (user.is_card != null && user.is_dp != null && (user.is_card.equals("1") || user.is_dp.equals("1"))) {
					((PromotionViewTypeViewHolder) holder).profileLayout.setVisibility(View.GONE);
				}

				((PromotionViewTypeViewHolder) holder).profileLayout.setOnClickListener(new View.OnClickListener() {
					// Routes by emp_type: "0" and "3" open MyProfileCentralGovtActivity, "1" opens
					// MyProfileRailwaysActivity, and "2" opens MyProfileActivity. Any other value
					// does nothing. The same emp_type is passed on as empType.
					@Override
					public void onClick(View v) {
						if (Util.ReadSharePrefrence(mContext, "emp_type").equals("0")) {
							Intent intent = new Intent(mContext, MyProfileCentralGovtActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("1")) {
							Intent intent = new Intent((Activity) mContext, MyProfileRailwaysActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("2")) {
							Intent intent = new Intent(mContext, MyProfileActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("3")) {
							Intent intent = new Intent(mContext, MyProfileCentralGovtActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}


					}
				});

				((PromotionViewTypeViewHolder) holder).promotionImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// An exception from parsing or starting the view intent, such as a null
						// URL or no app able to open it, is printed instead of crashing the tap.
						try {
							String url = user.promotional_url;
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							mContext.startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				((PromotionViewTypeViewHolder) holder).typeText.setOnClickListener(new View.OnClickListener() {
					// Uses the same emp_type routing as the profile panel, so tapping the label or
					// the panel leads to the same screen.
					@Override
					public void onClick(View v) {
						if (Util.ReadSharePrefrence(mContext, "emp_type").equals("0")) {
							Intent intent = new Intent(mContext, MyProfileCentralGovtActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("1")) {
							Intent intent = new Intent((Activity) mContext, MyProfileRailwaysActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("2")) {
							Intent intent = new Intent(mContext, MyProfileActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						} else if (Util.ReadSharePrefrence(mContext, "emp_type").equals("3")) {
							Intent intent = new Intent(mContext, MyProfileCentralGovtActivity.class);
							intent.putExtra("empType", Util.ReadSharePrefrence(mContext, "emp_type"));
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}

					}
				});

				break;
			}
			case 3: {
				// A null or empty id hides all three panels. A real id with empty name and
				// department fields shows the no-invitation panel. Any other record shows the
				// invitation. The second test needs those four fields to be non-null.
				if (user.id == null || user.id.equals("")) {
					((QuickViewTypeViewHolder) holder).invitationLayout.setVisibility(View.GONE);
					((QuickViewTypeViewHolder) holder).noInvitationLayout.setVisibility(View.GONE);
					((QuickViewTypeViewHolder) holder).quickViewLayout.setVisibility(View.GONE);
				} else if (user.id != null && user.first_name.equals("") && user.last_name.equals("") && user.dept_name.equals("") && user.sub_dept_name.equals("")) {
					((QuickViewTypeViewHolder) holder).invitationLayout.setVisibility(View.GONE);
					((QuickViewTypeViewHolder) holder).noInvitationLayout.setVisibility(View.VISIBLE);
					((QuickViewTypeViewHolder) holder).quickViewLayout.setVisibility(View.VISIBLE);
				} else {
					((QuickViewTypeViewHolder) holder).invitationLayout.setVisibility(View.VISIBLE);
					((QuickViewTypeViewHolder) holder).noInvitationLayout.setVisibility(View.GONE);
					((QuickViewTypeViewHolder) holder).quickViewLayout.setVisibility(View.VISIBLE);
					((QuickViewTypeViewHolder) holder).nameText.setText(Util.capitalFirstLatter(user.first_name));


					// The most specific non-empty department name goes in the department line, and
					// the designation always goes in the second line.
					if (user.inner_sub_dept_name != null && !user.inner_sub_dept_name.equals("")) {
						((QuickViewTypeViewHolder) holder).deptText.setText(user.inner_sub_dept_name);
						((QuickViewTypeViewHolder) holder).subDeptText.setText(Util.capitalFirstLatter(user.designation));
					} else if (user.sub_dept_name != null && !user.sub_dept_name.equals("")) {

						((QuickViewTypeViewHolder) holder).deptText.setText(user.sub_dept_name);

						((QuickViewTypeViewHolder) holder).subDeptText.setText(Util.capitalFirstLatter(user.designation));
					} else {
						((QuickViewTypeViewHolder) holder).deptText.setText(user.dept_name);

						((QuickViewTypeViewHolder) holder).subDeptText.setText(Util.capitalFirstLatter(user.designation));
					}


					((QuickViewTypeViewHolder) holder).invitationLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same routing as the user row, but the type extra is "2".
							Intent intent;
							if (Util.ReadSharePrefrence(mContext, "emp_type").equals("2")) {
								intent = new Intent(mContext, UserDetailsActivity.class);
							} else {

								intent = new Intent(mContext, UserDetailsCentralActivity.class);
							}
							intent.putExtra("type", "2");
							intent.putExtra("user", user);
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					});

					((QuickViewTypeViewHolder) holder).acceptImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Confirming sends action "1" with an empty reason. Choosing NO just
							// closes the dialog.
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setMessage("Are you sure you want to accept this request?");
							builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// User clicked OK button
									sendRequestAction("1", user.id, user.request_id, mContext, "");
								}
							});
							builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// User cancelled the dialog
								}
							});
							builder.create().show();
						}
					});

					((QuickViewTypeViewHolder) holder).rejectImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Inflates a new reason view for each tap. Its radio listener writes
							// into the adapter-wide rejectReason instead of a local value.
							final View reasonView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reject_alert, null);
							final RadioGroup rdgReason = (RadioGroup) reasonView.findViewById(R.id.rdgReject);
							final RadioButton radioButton = (RadioButton) reasonView.findViewById(R.id.rbNotExact);
							final RadioButton radioButton1 = (RadioButton) reasonView.findViewById(R.id.rbOther);
							rdgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group, int checkedId) {
									// Maps the two known buttons to their labels. Any other id
									// stores "", which RejectClickListener treats as no choice.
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
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle("Are you sure you want to reject this request?");
							builder.setView(reasonView);
							builder.setCancelable(false);
							builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});

							// The empty listener still makes the dialog create a positive button,
							// which is looked up and replaced after show.
							builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {


								}
							});
							AlertDialog dialog = builder.create();
							// show must come before getButton, because the dialog's buttons are
							// only set up once it is shown.
							dialog.show();
							// Replace the positive button handler so the dialog stays open until a reason is chosen
							dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RejectClickListener(dialog, user, position, rejectReason));
						}
					});


					// profile_image must not be null. An empty value shows the default person icon
					// instead of a loaded picture.
					if (!user.profile_image.toString().equals("")) {
						Glide.with(mContext).load(user.profile_image.toString())
								.into(((QuickViewTypeViewHolder) holder).profileImage);
					} else {
						((QuickViewTypeViewHolder) holder).profileImage.setImageResource(R.drawable.ic_man);
					}

				}

				break;
			}
			// Shows the connection and request counts, and opens the connections list or the
			// request list when tapped.
			case 1: {
				((HeaderTypeViewHolder) holder).connectionCountText.setText(user.connectionCount);
				((HeaderTypeViewHolder) holder).requestCountText.setText(user.requestCount);
				((HeaderTypeViewHolder) holder).connectionsLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mContext.startActivity(new Intent(mContext, MyConnectionsListActivity.class));
						((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					}
				});
				((HeaderTypeViewHolder) holder).requestLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mContext.startActivity(new Intent(mContext, RequestListActivity.class));
						((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					}
				});
				break;
			}

		}
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// Passes types 1 to 4 through unchanged and sends every other type to 0. For example, type
		// 7 becomes 0 and is drawn as a user row.
		switch (users.get(position).type) {
			case 1:
				viewType = 1;
				break;
			case 2:
				viewType = 2;
				break;
			case 3:
				viewType = 3;
				break;
			case 4:
				viewType = 4;
				break;
		}

		return viewType;
	}


	@Override
	public int getItemCount() {
		// Counts every record, including header, promotion, quick-view and progress rows, so the
		// last-row paging check looks at whichever record comes last.
		return users.size();
	}

	/**
	 * Call this after the backing list gains a page. Clearing loadRequested lets the next bind of
	 * the new last row ask for more again.
	 */
	public void notifyDataChanged() {
		notifyDataSetChanged();
		loadRequested = false;
	}

	/**
	 * An inner class, and each instance loads three fonts from assets through the static context.
	 */
	public class ItemTypeViewHolder extends RecyclerView.ViewHolder {
		public TextView txt_name, txt_dept, txt_sub_dept, txt_random;
		ImageView cardImage, statusImage, logoImage;
		LinearLayout emptyListLayout, addRandomLayout, mainRecyclerLayout, itemHeaderLayout;
		public RelativeLayout rl_blur_text;
		Button signUpButton, shareButton;

		public ItemTypeViewHolder(View itemView) {
			super(itemView);
			rl_blur_text = (RelativeLayout) itemView.findViewById(R.id.rl_blur_text);
			txt_name = (TextView) itemView.findViewById(R.id.txt_name);
			txt_dept = (TextView) itemView.findViewById(R.id.txt_dept);
			txt_sub_dept = (TextView) itemView.findViewById(R.id.txt_sub_dept);
			cardImage = (ImageView) itemView.findViewById(R.id.iv_card_pic);
			statusImage = (ImageView) itemView.findViewById(R.id.img_status);
			logoImage = (ImageView) itemView.findViewById(R.id.img_logo_trans);
			shareButton = (Button) itemView.findViewById(R.id.btn_random_share);
			signUpButton = (Button) itemView.findViewById(R.id.btn_sign_up);


			emptyListLayout = (LinearLayout) itemView.findViewById(R.id.ll_list_empty);
			txt_random = (TextView) itemView.findViewById(R.id.txt_random);
			addRandomLayout = (LinearLayout) itemView.findViewById(R.id.ranom_add_recycler);
			mainRecyclerLayout = (LinearLayout) itemView.findViewById(R.id.normal_main_recyclerview);
			itemHeaderLayout = (LinearLayout) itemView.findViewById(R.id.itemTypeHeader);


			Typeface normal_font_med = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Medium.ttf");
			Typeface normal_font_light = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
			Typeface normal_font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
			txt_name.setTypeface(normal_font_med);
			txt_dept.setTypeface(normal_font_regular);
			txt_sub_dept.setTypeface(normal_font_light);


		}
	}

	/**
	 * Static, yet it still reads the adapter's static mContext for its font, so an adapter must
	 * exist first.
	 */
	public static class HeaderTypeViewHolder extends RecyclerView.ViewHolder {

		TextView connectionCountText, requestCountText;
		TextView connectionTitleText, requestTitleText;
		LinearLayout connectionsLayout, requestLayout;

		public HeaderTypeViewHolder(View itemView) {
			super(itemView);
			connectionCountText = (TextView) itemView.findViewById(R.id.txt_connection_count);
			requestCountText = (TextView) itemView.findViewById(R.id.txt_request_count);

			connectionTitleText = (TextView) itemView.findViewById(R.id.txt_connection_title);
			requestTitleText = (TextView) itemView.findViewById(R.id.txt_request_title);

			connectionsLayout = (LinearLayout) itemView.findViewById(R.id.ll_connections);
			requestLayout = (LinearLayout) itemView.findViewById(R.id.ll_request);

			Typeface normal_font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
			connectionCountText.setTypeface(normal_font_regular);
			requestCountText.setTypeface(normal_font_regular);
			connectionTitleText.setTypeface(normal_font_regular);
			requestTitleText.setTypeface(normal_font_regular);


		}
	}

	/**
	 * Holds the promotion image, the profile-completion panel and its progress bar. It sets no
	 * custom fonts.
	 */
	public static class PromotionViewTypeViewHolder extends RecyclerView.ViewHolder {
		ImageView promotionImage;
		TextView percentText, profileMessageText, typeText;
		LinearLayout profileLayout;
		ProgressBar progressBar;

		public PromotionViewTypeViewHolder(View itemView) {
			super(itemView);
			percentText = (TextView) itemView.findViewById(R.id.txt_per);
			profileMessageText = (TextView) itemView.findViewById(R.id.txt_profile_per_msg);
			profileLayout = (LinearLayout) itemView.findViewById(R.id.ll_profile_per);
			promotionImage = (ImageView) itemView.findViewById(R.id.img_promotion);
			typeText = (TextView) itemView.findViewById(R.id.txt_type_profile);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progress);


		}
	}

	/**
	 * Holds the two-level circle and the total-records text for view type 4.
	 */
	public static class ProgressViewTypeViewHolder extends RecyclerView.ViewHolder {
		TwoLevelCircularProgressBar progressCircle;
		TextView progressText;

		public ProgressViewTypeViewHolder(View itemView) {
			super(itemView);

			progressCircle = (TwoLevelCircularProgressBar) itemView.findViewById(R.id.progress3);
			progressText = (TextView) itemView.findViewById(R.id.txt_progress);
			Typeface normal_font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
			progressText.setTypeface(normal_font_regular);
		}
	}

	/**
	 * Holds the pending-request card, with its accept and reject icons and the two invitation
	 * panels.
	 */
	public static class QuickViewTypeViewHolder extends RecyclerView.ViewHolder {
		TextView nameText, deptText, subDeptText;
		CircleImageView profileImage;
		ImageView acceptImage, rejectImage;
		RelativeLayout invitationLayout, noInvitationLayout;
		LinearLayout quickViewLayout;


		public QuickViewTypeViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.txt_name);
			deptText = (TextView) itemView.findViewById(R.id.txt_dept);
			subDeptText = (TextView) itemView.findViewById(R.id.txt_sub_dept);
			profileImage = (CircleImageView) itemView.findViewById(R.id.img_pp);
			acceptImage = (ImageView) itemView.findViewById(R.id.img_accept);
			rejectImage = (ImageView) itemView.findViewById(R.id.img_reject);
			invitationLayout = (RelativeLayout) itemView.findViewById(R.id.rl_invitation_q_v);
			noInvitationLayout = (RelativeLayout) itemView.findViewById(R.id.rl_no_invitation);
			quickViewLayout = (LinearLayout) itemView.findViewById(R.id.ll_quick_view);
			Typeface normal_font_med = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Medium.ttf");
			Typeface normal_font_light = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
			Typeface normal_font_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
			nameText.setTypeface(normal_font_med);
			deptText.setTypeface(normal_font_regular);
			subDeptText.setTypeface(normal_font_light);


		}
	}

	/**
	 * Implemented by the screen that owns the list. It is called at most once between two
	 * notifyDataChanged calls.
	 */
	interface LoadMoreListener {
		void onReachedEnd();
	}

	/**
	 * Shows a progress dialog, then sends the action ("1" accept or "2" reject from the callers
	 * here) with the stored id and token, the other user's id, the request id and the reason.
	 * Success shows the server's message and broadcasts a refresh. Failure only closes the dialog,
	 * without a toast.
	 */
	private void sendRequestAction(String action, String userID, String requestId, final Context context, String reason) {
		final TransparentProgressDialog progressDialog = new TransparentProgressDialog(context, R.drawable.ic_settings, false);
		progressDialog.show();
		RestClient.getMutualTransfer().accept_request(Util.ReadSharePrefrence(context, "id"),
				userID,
				requestId,
				action,
				Util.ReadSharePrefrence(context, "token"),
				reason,
				new Callback() {
					@Override
					public void success(Object o, Response response) {
						// The delivered object is treated as the raw Response whose body stream is
						// read below.
						handleResponse((Response) o, response);
					}

					@Override
					public void failure(RetrofitError error) {
						if (progressDialog != null)
							progressDialog.dismiss();
					}

					public void handleResponse(Response body, Response responses) {
						try {
							// The body is read into a string and parsed as JSON. Bad JSON or a
							// missing "message" key goes to the catch block, which closes the
							// dialog but sends no broadcast.
							JSONObject response = new JSONObject(Util.getString(body.getBody().in()));
							Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();

							// The refresh goes out only after the message was parsed, so a
							// receiver reloads only on a readable reply.
							mContext.sendBroadcast(refreshIntent);
							if (progressDialog != null)
								progressDialog.dismiss();

						} catch (Exception e) {
							e.printStackTrace();

							if (progressDialog != null)
								progressDialog.dismiss();
						}
					}
				});

	}

	/**
	 * Replaces the reject dialog's positive button so a tap with no reason keeps the dialog open.
	 * It reads the adapter-wide rejectReason at click time, so the radio choice made after the
	 * dialog opened is the one sent.
	 */
	class RejectClickListener implements View.OnClickListener {
		private final Dialog dialog;
		private User user;
		private Integer position;
		private String reason;

		public RejectClickListener(Dialog dialog, User user, Integer position, String reason) {
			this.dialog = dialog;
			this.user = user;
			this.position = position;
			this.reason = reason;
		}

		@Override
		public void onClick(View v) {
			// "0" is the starting value and "" comes from an unknown radio id. Either one shows a
			// toast and leaves the dialog open.
			if (rejectReason.equals("0") || rejectReason.equals("")) {
				Toast.makeText(mContext, "Please select reason for reject reequest", Toast.LENGTH_SHORT).show();
			} else {

				// The reason dialog is closed before the request starts, so only the progress
				// dialog stays on screen.
				dialog.cancel();
				sendRequestAction("2", user.id, user.request_id, mContext, rejectReason);
			}

		}
	}

}
