/*
 * Lists contacts with selection checkboxes, reading them from a local Database table that is
 * filled from the Contacts provider when empty. onCreate reads database.tableExists(); a result of
 * 0 is treated as no saved contacts. If READ_CONTACTS is held at that point, a CursorLoader
 * starts, and its onLoadFinished copies each contact that has a phone number into the table before
 * calling loadContacts again. loadContacts rebuilds contactList from the table and installs a new
 * ContactsAdapter. The select-all box swaps in fresh copies whose flags match it, and a permission
 * granted later starts the same loader from onRequestPermissionsResult.
 */
package com.belvatix.acitivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvatix.R;
import com.belvatix.adapters.ContactsAdapter;
import com.belvatix.models.ContactList;
import com.belvatix.util.Database;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ReferalActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener{

    private Toolbar toolbar;
    RecyclerView contactsRecyclerView;
    Database database;
    ContactsAdapter contactsAdapter;

    /**
     * Rows currently shown; copyContacts reads it, so it must already be loaded when select-all
     * changes.
     */
    ArrayList<ContactList> contactList;
    /**
     * Scratch object reused by the loop in loadContacts; each row still gets its own instance.
     */
    ContactList contact;
    public CheckBox chk_selectall;
    public LinearLayout llayout_selecteallitem;
    /**
     * Last value of database.tableExists(); 0 is the case that starts the contacts loader.
     */
    int contactTableStatus;
    /**
     * Not assigned in this class, so it holds false, and every row from loadContacts starts
     * unselected.
     */
    boolean selected;

    /**
     * Initialised during construction, before onCreate, and refers to this activity.
     */
    public Context context = this;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS=99;
    /**
     * Only updated on API 23 and above; older devices skip the runtime check.
     */
    Boolean hasContactsPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        chk_selectall = (CheckBox) findViewById(R.id.chk_selectall);
        setSupportActionBar(toolbar);
        database = new Database(this);
        // Read before the branch below, because its value decides whether the loader starts.
        contactTableStatus = database.tableExists();
        contactsRecyclerView = (RecyclerView) findViewById(R.id.rvContacts);
        // runtime permission check on Marshmallow and above
        if(Build.VERSION.SDK_INT>=23) {
            hasContactsPermission = checkContactsPermission();
            if (hasContactsPermission&& contactTableStatus==0) {
                // Loader id 1 must match the check in onCreateLoader; any other id gets a null
                // loader.
                getLoaderManager().initLoader(1, null, this);
                // Shows what the table holds now; the loader fills it asynchronously, and
                // onLoadFinished reloads afterwards.
                loadContacts();
            }
        }
        else
        {
            if(contactTableStatus==0)
            {
                getLoaderManager().initLoader(1,null,this);
                loadContacts();
            }
        }
        // Runs on every launch whatever the branch, so saved contacts show at once; with an empty
        // table, the user sees the "Data not found." toast instead.
        loadContacts();
        chk_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches rebuild the list from the current rows, every entry checked or
                // unchecked as the select-all box now is.
                contactList=copyContacts(isChecked);
                if(chk_selectall.isChecked())
                {
                    contactsAdapter = new ContactsAdapter(ReferalActivity.this, contactList);
                    contactsRecyclerView.setAdapter(contactsAdapter);
                    Log.d("contactList()","=========== ArrayList =========="+contactList.size());
                }
                else
                {
                    contactsAdapter = new ContactsAdapter(ReferalActivity.this, contactList);
                    contactsRecyclerView.setAdapter(contactsAdapter);
                    Log.d("contactList()","=========== ArrayList =========="+contactList.size());

                }
            }
        });
    }

    /**
     * Rebuilds contactList from database.getAllData(), taking column 1 as the name and column 0 as
     * the number, then shows it through a new adapter. A null or empty cursor leaves contactList
     * empty and shows a toast; any adapter already set stays in place.
     */
    private void loadContacts()
    {
        contactList=new ArrayList<>();
        Cursor c= database.getAllData();
        if(c!=null&&c.getCount()>0)
        {
            while (c.moveToNext())
            {
                String contactName= c.getString(1);
                String contactNumber=c.getString(0);

                contact=new ContactList();
                contact.setSelected(selected);
                contact.setContactName(contactName);
                contact.setContactNumber(contactNumber);
                contactList.add(contact);
            }
        }
        if(contactList.size()>0) {

            // Replaces the rows with fresh, unselected copies; for example, 3 table rows become 3
            // new ContactList objects.
            contactList=copyContacts(false);
            contactsAdapter = new ContactsAdapter(ReferalActivity.this, contactList);
            // The layout manager is set only here, so the RecyclerView has one only after some
            // rows have loaded.
            contactsRecyclerView.setLayoutManager(new LinearLayoutManager(ReferalActivity.this));
            contactsRecyclerView.setAdapter(contactsAdapter);
        }
        else {
            Toast.makeText(ReferalActivity.this, "Data not found.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Queries every column of all contacts, sorted by upper-cased display name, so "alice"
        // comes before "Bob" regardless of case.
        return i == 1
                ? new CursorLoader(this, ContactsContract.Contacts.CONTENT_URI, null, null, null,
                "upper(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC") : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Writes contacts into the local table, then reloads the list from that table rather than
        // from this cursor. A table already filled is kept as it is, so a later cursor (the address
        // book changed) adds no duplicate rows.
        if(cursor!=null && cursor.getCount()>0 && database.tableExists()==0){
            while (cursor.moveToNext()){
                // HAS_PHONE_NUMBER is parsed as an integer; a contact is kept only when it is
                // above 0.
                if(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))>0){
                    String contactID=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String contactName=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // Issues a separate Phone query per contact, matched by CONTACT_ID.
                    Cursor MobileCursor=getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?",new String[]{contactID},null);
                    // only the first number of each contact is stored
                    while (MobileCursor.moveToNext()){
                        String contactNumber=MobileCursor.getString(MobileCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        MobileCursor.close();
                        database.addContact(contactName, contactNumber);
                        break;
                    }
                }
            }

            // Reloads from the table, so the list now shows the rows just written.
            loadContacts();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it requests the
     * permission and returns false; both rationale branches make the same request, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public boolean checkContactsPermission() {
        boolean hasPermission = false;
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The table is checked again, because it may have been filled since
                        // onCreate.
                        contactTableStatus= database.tableExists();
                        if(contactTableStatus==0) {
                            // Starts loader id 1 with this activity as callbacks; onLoadFinished
                            // then fills the table and refreshes the list.
                            getLoaderManager().initLoader(1, null, ReferalActivity.this);
                        }
                    }
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                // Results for other request codes are ignored.
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Delegates to whichever adapter is current at click time; the select-all listener and
        // loadContacts replace it.
        contactsAdapter.selectAll();
    }

    /**
     * Builds a new list of fresh ContactList objects, copying name and number from contactList and
     * setting each selected flag to the argument; contactList itself is unchanged. An empty
     * contactList gives an empty list.
     */
    private ArrayList<ContactList> copyContacts(boolean selected)
    {
        ArrayList<ContactList> list=new ArrayList<>();
        for(int i=0;i<contactList.size();i++) {
            ContactList contact_full=new ContactList();
            contact_full.setSelected(selected);
            contact_full.setContactName(contactList.get(i).getContactName());
            contact_full.setContactNumber(contactList.get(i).getContactNumber());
            list.add(contact_full);
            // Logs the whole list on each pass, so n contacts produce n log lines.
            Log.d("list()","====== ArrayLIst ======"+list);
        }

       return list;


    }
}
