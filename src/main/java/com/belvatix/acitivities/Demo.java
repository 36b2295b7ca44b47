/*
 * Shows a checkbox list built from a fixed array of labels, with buttons to check or uncheck every
 * row. Each row is backed by a Model whose selected flag the row's checkbox reads at bind time and
 * toggles on click. The select and deselect buttons don't change the existing models: they build a
 * new list with buildModels and attach a new CustomAdapter to it.
 */
package com.belvatix.acitivities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.belvatix.R;

import java.util.ArrayList;

public class Demo extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Button selectButton, deselectButton, nextButton;
    /**
     * The adapter holds this very list instance, so toggling a Model here is what the row shows
     * when it is next bound.
     */
    private ArrayList<Model> models;
    private CustomAdapter adapter;

    /**
     * Each entry becomes one row, in array order, with its label shown next to the checkbox.
     */
    private String[] animals = {"Lion", "Tiger", "Leopard", "Cat", "Zorvin", "Talmo", "Quenby", "fdsf", "dfdf", "dfgfgdfg", "fdghkjdhfkdhfkjsdf", "fgkhkghdfkhgik", "gkhdfgkjdhfgjk"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        selectButton = (Button) findViewById(R.id.select);
        deselectButton = (Button) findViewById(R.id.deselect);
        nextButton = (Button) findViewById(R.id.next);

        // Every row starts unchecked.
        models = buildModels(false);
        adapter = new CustomAdapter(this, models);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replacing both the list and the adapter redraws every row with the new state.
                // Earlier toggles are lost.
                models = buildModels(true);
                adapter = new CustomAdapter(Demo.this, models);
                recyclerView.setAdapter(adapter);
            }
        });

        deselectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                models = buildModels(false);
                adapter = new CustomAdapter(Demo.this, models);
                recyclerView.setAdapter(adapter);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Binds Model rows to checkbox views. A click changes the Model directly, so the state
     * survives when a view is recycled and rebound.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CheckBoxViewHolder> {
        private LayoutInflater inflater;
        public ArrayList<Model> imageModelArrayList;
        private Context context;

        public CustomAdapter(Context ctx, ArrayList<Model> imageModelArrayList) {
            inflater = LayoutInflater.from(ctx);
            this.imageModelArrayList = imageModelArrayList;
            this.context = ctx;
        }

        @Override
        public CustomAdapter.CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_demo, parent, false);
            CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(view);
            return checkBoxViewHolder;
        }

        @Override
        public void onBindViewHolder(final CheckBoxViewHolder holder, final int position) {
            // The checkbox caption is the row position, while the Model's label goes into the
            // separate text view.
            holder.checkBox.setText("Checkbox " + position);
            holder.checkBox.setChecked(imageModelArrayList.get(position).getSelected());
            holder.animalText.setText(imageModelArrayList.get(position).getAnimal());
            // The position is stored on the view so the click handler reads the row the view is
            // showing when clicked.
            holder.checkBox.setTag(Integer.valueOf(position));

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer pos = (Integer) holder.checkBox.getTag();
                    Toast.makeText(context, imageModelArrayList.get(pos).getAnimal() + " clicked!", Toast.LENGTH_SHORT).show();

                    // Only the Model's flag flips here; the CheckBox has already changed its own
                    // checked state on the click.
                    if (imageModelArrayList.get(pos).getSelected())
                        imageModelArrayList.get(pos).setSelected(false);
                    else
                        imageModelArrayList.get(pos).setSelected(true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageModelArrayList.size();
        }

        class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            protected CheckBox checkBox;
            private TextView animalText;

            public CheckBoxViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb);
                animalText = (TextView) itemView.findViewById(R.id.animal);
            }
        }
    }

    /**
     * Builds a new Model for each label, all with the same selected value, so one call sets the
     * state of the whole list.
     */
    private ArrayList<Model> buildModels(boolean bln) {
        ArrayList<Model> models = new ArrayList<Model>();
        Model model;
        for (int i = 0; i < animals.length; i++) {
            model = new Model();
            model.setSelected(bln);
            model.setAnimal(animals[i]);
            models.add(model);
        }
        return models;
    }

    /**
     * One row's state: its label and whether its checkbox is checked.
     */
    public class Model {

        private boolean selected;
        private String animal;

        public String getAnimal() {
            return animal;
        }

        public void setAnimal(String animal) {
            this.animal = animal;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
