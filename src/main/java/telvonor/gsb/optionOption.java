package telvonor.gsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import telvonor.gsb.custom.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen with a single "Options" group whose children open the background and font screens.
 */
public class optionOption extends mainActivity implements ExpandableListView.OnChildClickListener {
    ExpandableListAdapter listAdapter;//para que funcione el menu creado
    ExpandableListView expListView;//objeto para poder capturar el menu creado
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Aqui le pasamos nuestro definido options_option al contendedor de mainActivity.
        getLayoutInflater().inflate(R.layout.options_option, frameLayout);


        //capturamos el menu explistView que creamos al momento de hacer el explist
        //a patir de aqui utilizamos los elementos de dicha clase
        expListView = (ExpandableListView) findViewById(R.id.optionsExpandableListView);

        // preparing list data
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Options");//opcion padre

        // Adding child data
        List<String> options = new ArrayList<String>();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);
        //boton click solo informa sosla evento nos posicionamos.
        expListView.setOnChildClickListener(this);
        // obtenemos lo que necesitamos para obtener el options.
        options.add("Background");
        options.add("Fonts");

        //agregamos los options al menu
        listDataChild.put(listDataHeader.get(0), options);
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Children are found by header text, so each header string must be a distinct key in
        // listDataChild.
        final String selected = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
        // The labels must match the strings added to the options list exactly, or no case applies.
        switch (selected) {
            case "Background":
                Toast.makeText(this, "Background", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, background.class);

                break;
            case "Fonts":
                Toast.makeText(this, "Fonts", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, font.class);

                break;
        }
        startActivity(intent);
        // Returning false reports the click as not handled, so the list still does its default
        // handling.
        return false;
    }
}
