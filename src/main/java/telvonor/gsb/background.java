/*
 * Builds a one-group expandable list of colour names inside the container that mainActivity's
 * onCreate sets up, and stores whichever child is tapped. getHeader, getColours and setColour are
 * the hooks a subclass overrides to reuse the same screen for another setting. onCreate calls the
 * first two, and onChildClick calls the last two. A stored value only takes effect on screens
 * created afterwards, because the container and the adapter read it when they are built.
 */
package telvonor.gsb;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import telvonor.gsb.custom.ExpandableListAdapter;
import telvonor.gsb.custom.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Screen with one group of colour names; the picked one is stored as the background of the
 * screens' container. font reuses it for the colour of the list labels.
 */
public class background extends mainActivity implements ExpandableListView.OnChildClickListener {
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it sets the content view and assigns frameLayout, which
        // the inflate below needs.
        super.onCreate(savedInstanceState);

        //Reutilizamos options_option en el contenedor de mainActivity.
        getLayoutInflater().inflate(R.layout.options_option, frameLayout);
        expListView = (ExpandableListView) findViewById(R.id.optionsExpandableListView);

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataHeader.add(getHeader());
        // The header text is the map key, so the header list and the map are tied together by that
        // one string; the adapter looks children up the same way.
        listDataChild.put(listDataHeader.get(0), getColours());

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        expListView.setOnChildClickListener(this);
    }

    protected String getHeader() {
        return "Background";
    }

    //Nombres que Color.parseColor entiende.
    protected List<String> getColours() {
        return Arrays.asList("White", "Silver", "Yellow", "Cyan");
    }

    protected void setColour(configuration config, String color) {
        config.setBackgroundUser(color);
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Resolves the tapped position through the same header-to-list map the adapter shows, so
        // group 0, child 3 gives "Cyan" here.
        final String selected = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
        // A new configuration is built on each click, with this activity as its context.
        setColour(new configuration(this), selected);
        Toast.makeText(this, getHeader() + ": " + selected, Toast.LENGTH_SHORT).show();
        // Returning false reports the click as not consumed.
        return false;
    }
}
