/*
 * Turns an ordered list of section titles and a title-to-text map into an expandable list in which
 * every group holds exactly one child: the text the map stores under that title. Group rows use
 * the node layout and child rows use the leaf layout, and each reuses convertView when one is
 * passed. Group count and order come only from the list, and a title with no map entry yields a
 * null child.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class AboutAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private List<String> mGroups;
	private Map<String, String> mSegments;

	public AboutAdapter(Context c, List<String> groups,
			Map<String, String> segments) {
		mInflater = LayoutInflater.from(c);
		mGroups = groups;
		mSegments = segments;
	}

	public int getGroupCount() {
		return mGroups.size();
	}

	public int getChildrenCount(int groupPosition) {
		// The count is fixed at one, so getChild ignores childPosition and always looks the body
		// up by the group's title.
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return mSegments.get(mGroups.get(groupPosition));
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just childPosition, which is always 0 here, so they are unique only within
		// a group.
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : mInflater.inflate(R.layout.node, parent, false);
		((TextView) v.findViewById(R.id.section)).setText((String) getGroup(groupPosition));
		return v;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : mInflater.inflate(R.layout.leaf, parent, false);
		((TextView) v.findViewById(R.id.section_content)).setText((String) getChild(groupPosition, childPosition));
		return v;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
