package telvonor.gsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import telvonor.gsb.custom.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists tracks grouped by section. Picking one opens the track screen with a resource key and a
 * display title.
 */
public class sortByOption extends mainActivity implements ExpandableListView.OnChildClickListener {
    ExpandableListAdapter listAdapter;//para que funcione el menu creado
    ExpandableListView expListView;//objeto para poder capturar el menu creado
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    HashMap<String, String> trackKeys;
    private String fileToWork, fileTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Aqui le pasamos nuestro definido sort_by_option al contendedor de mainActivity.
        getLayoutInflater().inflate(R.layout.sort_by_option, frameLayout);

        //capturamos el menu explistView que creamos al momento de hacer el explist
        //a patir de aqui utilizamos los elementos de dicha clase
        expListView = (ExpandableListView) findViewById(R.id.sortByExpandableListView);
        //llamamos a la preparacion de data con los metodos que agregan datos a los grupos padres e hijos.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);
        //boton click solo informa sosla evento nos posicionamos.
        expListView.setOnChildClickListener(this);
        // Maps each display label to the base name of its resources. Every child label from
        // prepareListData needs an entry, otherwise the track screen receives a null "file".
        trackKeys = new HashMap<>();
        trackKeys.put("Adoro te Devote", "adoro_te_devote");
        trackKeys.put("Laudate", "laudate");
        trackKeys.put("Pange Lingua", "pange_lingua");
        trackKeys.put("Salve Regina Simple", "salve_regina_simple");
        trackKeys.put("Salve Regina Solemne", "salve_regina_solemne");

    }

    /*
 * Preparing the list data
 */
    private void prepareListData() {
        // Children are attached by header index 0 to 2, so changing the order of the header adds
        // changes which group each list lands under.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Introitum");//opcion padre
        listDataHeader.add("Credo Communionis");//opcion padre
        listDataHeader.add("Ad Mariam");//opcion padre

        // Adding child data
        List<String> introitum = new ArrayList<String>();
        introitum.add("Laudate");

        List<String> credoCommunionis = new ArrayList<String>();
        credoCommunionis.add("Adoro te Devote");
        credoCommunionis.add("Pange Lingua");

        List<String> adMariam = new ArrayList<String>();
        adMariam.add("Salve Regina Simple");
        adMariam.add("Salve Regina Solemne");

        //agregamos los hijos e padre al menu de splist view.
        listDataChild.put(listDataHeader.get(0), introitum);
        listDataChild.put(listDataHeader.get(1), credoCommunionis);
        listDataChild.put(listDataHeader.get(2), adMariam);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The label is found by header text, so headers must be distinct map keys.
        final String selected = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
        fileTitle = selected;
        fileToWork = trackKeys.get(selected);
        this.intent = new Intent(this, track.class);
        Bundle b = new Bundle();
        // The "file" and "title" keys must match what track reads in onCreate.
        b.putString("file", fileToWork);
        b.putString("title", fileTitle);
        this.intent.putExtras(b);
        startActivity(intent);
        return false;
    }
}
