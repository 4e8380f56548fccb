/*
 * Adapts a list of header strings, and a map from each header to its child strings, for an
 * ExpandableListView. Both levels are drawn through one label helper on framework row layouts. The
 * font colour is read once from configuration when the adapter is built, so a colour stored later
 * only shows in adapters built after that. Every position lookup goes through the header's text as
 * the map key, so each header needs an entry in the map.
 */
package telvonor.gsb.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and its children as rows. It keeps the list and map it is
 * handed, so children added after setAdapter still show.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;
    private String fontColor;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        // null until a font colour is stored: the rows keep the framework's colour then.
        this.fontColor = new configuration(context).getFontUser();
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no list in the map makes get return null here, and calling size on it
        // throws a NullPointerException.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; with hasStableIds false the list does not count on them staying
        // tied to the same item when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups use the framework's expandable single-line row and children the plain single-line
        // row; label relies on both holding a TextView with id text1.
        return label(convertView, parent, android.R.layout.simple_expandable_list_item_1,
                (String) getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return label(convertView, parent, android.R.layout.simple_list_item_1,
                (String) getChild(groupPosition, childPosition));
    }

    /**
     * Fills a framework row with the text, in the stored font colour when there is one.
     */
    private View label(View convertView, ViewGroup parent, int layout, String text) {
        // A recycled row is reused as is; only a fresh row is inflated, and it is not attached so
        // that the list can add it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(text);
        // When fontColor is null the colour is left alone, so a recycled row keeps whatever colour
        // it had; Color.parseColor accepts #RRGGBB hex or known colour names and throws
        // IllegalArgumentException on anything else.
        if (fontColor != null) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        return convertView;
    }
}
