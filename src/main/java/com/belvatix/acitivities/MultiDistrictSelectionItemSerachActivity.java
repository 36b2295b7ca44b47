/*
 * Copies each Selection from the "data" extra into a new MultiSelection with the same id and name.
 * It passes that list and the "type" extra to SelectionListAdapter, and asks the adapter to filter
 * again each time the search text changes. This class keeps no record of which items are checked;
 * Done reads back whatever the adapter stored in the prefs.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belvatix.R;
import com.belvatix.adapters.SelectionListAdapter;
import com.belvatix.models.MultiSelection;
import com.belvatix.models.Selection;
import com.belvatix.util.Util;

import java.util.ArrayList;

/**
 * Searchable several-item picker over the "data" list (ArrayList of Selection). SelectionListAdapter
 * writes the checked ids and names to prefs on each tap (wtt_ids_search / wtt_names_search when the
 * String extra "type" is "search", else wtt_ids / wtt_names); "Done" hands them back as the extras
 * id and name, e.g. "[3, 7]", with result code 100. Back sets no result.
 */
public class MultiDistrictSelectionItemSerachActivity extends AppCompatActivity {

    ListView lst_selection;
    EditText edt_search;
    Button btn_done;
    SelectionListAdapter adapter;
    /**
     * Filled once in onCreate with the copies and handed to the adapter.
     */
    ArrayList<MultiSelection> selections = new ArrayList<>();
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_selection_list);
        // Keeps the keyboard hidden when the screen opens, even though the layout has a search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Util.toolBarSetup(this, "Select District");

        lst_selection = (ListView) findViewById(R.id.lst_selection);
        edt_search = (EditText) findViewById(R.id.edt_search);
        btn_done = (Button) findViewById(R.id.btn_done);

        // Null when the caller sends no type, which leads Done to read the non-search keys.
        source = getIntent().getStringExtra("type");
        ArrayList<Selection> data = getIntent().getParcelableArrayListExtra("data");
        // A missing data extra leaves the list empty instead of failing.
        if (data != null) {
            for (Selection s : data) {
                MultiSelection item = new MultiSelection();
                item.id = s.id;
                item.name = s.name;
                selections.add(item);
            }
        }
        adapter = new SelectionListAdapter(this, selections, source);
        lst_selection.setAdapter(adapter);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the whole current text on each keystroke, not just the changed part.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(MultiDistrictSelectionItemSerachActivity.this);
                // The null check comes first. The match is exact, so "Search" or " search" reads
                // the plain keys.
                boolean search = source != null && source.equals("search");
                Intent intent = new Intent();
                // This screen never clears these keys, so if nothing was tapped, values stored by
                // an earlier pick are returned.
                intent.putExtra("id", Util.ReadSharePrefrence(MultiDistrictSelectionItemSerachActivity.this, search ? "wtt_ids_search" : "wtt_ids"));
                intent.putExtra("name", Util.ReadSharePrefrence(MultiDistrictSelectionItemSerachActivity.this, search ? "wtt_names_search" : "wtt_names"));
                // Callers must test for 100, not for RESULT_OK.
                setResult(100, intent);
                finish();
                // Called after finish, so the animation applies to the return to the caller.
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
    }
}
