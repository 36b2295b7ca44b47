/*
 * Searchable single-choice picker. It receives a list of Selection items and a numeric type in its
 * extras, shows them through SingleSelectionListAdapter under a title chosen from the type, and
 * narrows them as the user types. The tapped item goes back to the caller with result code 100 and
 * the extras id, name, has_inner and has_sub, so callers must start it for a result and check for
 * 100. For types 1 and 5 the title also depends on the stored emp_type, so it follows the
 * employment choice made earlier in registration.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.adapters.SingleSelectionListAdapter;
import com.belvatix.models.Selection;
import com.belvatix.util.TransparentProgressDialog;
import com.belvatix.util.Util;

import java.util.ArrayList;

public class SelectionItemSerachActivity extends AppCompatActivity {

    @InjectView(R.id.lst_selection)
    ListView lst_selection;

    /**
     * Starts empty and is replaced by the list passed as "data". Item clicks read from this list
     * by position.
     */
    ArrayList<Selection> selections;
    SingleSelectionListAdapter adapter;

    /**
     * Stays 0 when no extras arrive, and then none of the title branches below applies.
     */
    int type;
    String query = "";
    TransparentProgressDialog progressDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_list);
        ButterKnife.inject(this);

        // Keeps the keyboard closed on entry, even though the search box takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs before the adapter is created further down; the watcher's null check covers text
        // events that arrive first.
        setupSearch();
        selections =  new ArrayList<>();
        progressDialog = new TransparentProgressDialog(this, R.drawable.ic_settings, false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        Drawable drawable =getResources().getDrawable(R.drawable.ic_right_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            selections =  bundle.getParcelableArrayList("data");
            type = bundle.getInt("type");
        }

        // Example: type 1 with emp_type "1" (railways) gives "Select Zone", and any other emp_type
        // gives "Select State". Types outside 1 to 5 keep the default title.
        if (type == 1){
            if (Util.ReadSharePrefrence(this,"emp_type").equals("1") ){
               toolbar.setTitle("Select Zone");
            }else {
                toolbar.setTitle("Select State");
            }

        }else if (type == 2){

            toolbar.setTitle("Select Department");

        }else if (type == 3){

            toolbar.setTitle("Select Sub Department");

        }else if (type == 4){
            toolbar.setTitle("Select Inner Sub Department");

        }else if (type == 5) {
            if (Util.ReadSharePrefrence(this,"emp_type").equals("1") ){
                toolbar.setTitle("Select Division");
            }else {
                toolbar.setTitle("Select District");
            }


        }

        // The adapter gets the same list the click handler indexes into.
        adapter = new SingleSelectionListAdapter(this,selections);
        lst_selection.setAdapter(adapter);

        lst_selection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before finishing, so it does not stay over the calling
                // screen.
                Util.hideSoftKeyboard(SelectionItemSerachActivity.this);
                Intent intent = new Intent();
                intent.putExtra("id",selections.get(position).id);
                intent.putExtra("name",selections.get(position).name);
                intent.putExtra("has_inner",selections.get(position).has_inner_sub_category);
                intent.putExtra("has_sub",selections.get(position).has_sub_category);

                // Code 100 is how the caller tells a pick from Back; onBackPressed sets no result.
                setResult(100,intent);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

            }
        });

    }

    private void setupSearch() {
        EditText edt_serach_event = (EditText) findViewById(R.id.edt_search);
        edt_serach_event.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // adapter is null until onCreate builds it, so earlier text changes are ignored.
                if (adapter != null) {
                    // Every keystroke re-filters on the whole current text, not on the changed
                    // range.
                    adapter.filter(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide, the same one used by the toolbar arrow and by item clicks.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }






}
