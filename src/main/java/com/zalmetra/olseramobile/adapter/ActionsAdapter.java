/*
 * Builds the menu list for one store as two parallel lists, titles and URI strings, where position
 * n in one matches position n in the other. The constructor reads the store's top-level product
 * groups and its links in view order. Each link becomes an entry whose URI getLinkUrl picks by
 * link type; a catalog link expands into a header plus one entry per group, and a fixed account
 * entry ends the list. Entries whose URI scheme is "grouping" are section headers: they get their
 * own layout, upper-case text and cannot be clicked. Callers read a chosen entry back as a Uri
 * through getItem.
 */
package com.zalmetra.olseramobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.db.Link;
import com.zalmetra.olseramobile.model.db.ProductGroup;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.sprinkles.Query;

public class ActionsAdapter extends BaseAdapter {

    /**
     * View type values are used as indices by ListView, so they must stay within 0 and
     * VIEW_TYPES_COUNT - 1.
     */
    private static final int VIEW_TYPE_SITES = 1;
    private static final int VIEW_TYPE_GROUPING = 0;

    private static final int VIEW_TYPES_COUNT = 2;

    private final LayoutInflater mInflater;
    /**
     * Always kept the same length as mUrls; getCount uses mUrls, so the two must be appended
     * together.
     */
    private List<String> mTitles;
    private List<String> mUrls;

    public ActionsAdapter(Context context, Store store) {
        mInflater = LayoutInflater.from(context);

        mTitles = new ArrayList<String>();
        mUrls = new ArrayList<String>();

        Resources res = context.getResources();

        // Only top-level groups (parent_id 0), ordered by view_order and then name, fill the
        // catalog section.
        List<ProductGroup> productGroups = Query.many(ProductGroup.class, "select * from product_group where store_id=? AND parent_id = 0 order by view_order, name", store.getId()).get().asList();
        List<Link> links = Query.many(Link.class, "select * from link where store_id=? order by view_order, id", store.getId()).get().asList();

        // -1 means no catalog link has been seen yet.
        int catalogIdx = -1;

        for (int i=0; i<links.size(); i++){
            // Inserts a "more links" header just before the link that follows a catalog link.
            // Example: links banner, catalog, group link with two groups give banner, catalog
            // header, group 1, group 2, more links header, group link, my account. If the catalog
            // link is last, no such header appears.
            if (catalogIdx != -1 && i == (catalogIdx+1)){
                mTitles.add(res.getString(R.string.more_links));
                mUrls.add("grouping://more");
            }
            Link link = links.get(i);
            mTitles.add(link.getTitle());
            if (link.getLinkTypeId().equals("MBR")){
                // Manual banner
                mUrls.add("banners://list");
            }else if (link.getLinkTypeId().equals("CTL")){
                // If several catalog links exist, the latest one decides where the next header
                // goes.
                catalogIdx = i;
                mUrls.add("grouping://category");
                for (int j=0; j<productGroups.size(); j++){
                    ProductGroup productGroup = productGroups.get(j);
                    mTitles.add(productGroup.getName());
                    mUrls.add(String.format("products://group?id=%s&name=%s", String.valueOf(productGroup.getId()), Uri.encode(productGroup.getName())));
                }
            }else{
                // Every other link type is mapped by getLinkUrl, with the link's own row id passed
                // as lid.
                mUrls.add(getLinkUrl(link.getLinkTypeId(), link.getId(), link.getLinkId(), link.getTitle(), link.getLinkUrl()));
            }
        }

        // The account entry is always appended last, even when the store has no links.
        mTitles.add(res.getString(R.string.my_account));
        mUrls.add("settings://account");

    }

    /**
     * The URI that a link of this type opens, from the menu or from a banner. lid is the link row
     * whose extra holds a collection's sublinks.
     */
    public static String getLinkUrl(String linkTypeId, long lid, long linkId, String title, String linkUrl) {
        if (linkTypeId.equals("PGR")){
            return String.format("products://group?id=%s&name=%s", String.valueOf(linkId), Uri.encode(title));
        }else if (linkTypeId.equals("PCL")){
            return String.format("products://collection?lid=%d&id=%s&name=%s", lid, String.valueOf(linkId), Uri.encode(title));
        }else if (linkTypeId.equals("NRL")){
            return String.format("products://newrelease?title=%s", Uri.encode(title));
        }else if (linkTypeId.equals("SAL")){
            return String.format("products://sale?title=%s", Uri.encode(title));
        }else if (linkTypeId.equals("POP")){
            return String.format("products://popular?title=%s", Uri.encode(title));
        }else if (linkTypeId.equals("FEA")){
            return String.format("products://featured?title=%s", Uri.encode(title));
        }else if (linkTypeId.equals("PRO")){
            return String.format("products://preorder?title=%s", Uri.encode(title));
        }else if (linkTypeId.equals("PCB")){
            return String.format("products://combo?title=%s", Uri.encode(title));
        }else{
            // For an unknown type, a non-empty linkUrl wins; otherwise the raw title is returned,
            // which may not parse as a useful URI.
            if (linkUrl != null && linkUrl.length() > 0){
                return linkUrl;
            }else{
                return title;
            }
        }
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public Uri getItem(int position) {
        return Uri.parse(mUrls.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The type is read before inflating so a new view gets the matching layout; ListView only
        // passes back recycled views of the same type because getViewTypeCount returns two.
        final int type = getItemViewType(position);

        if (convertView == null) {
            if (type == VIEW_TYPE_GROUPING) {
                convertView = mInflater.inflate(R.layout.category_list_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.action_list_item, parent, false);
            }

            // Hold on to the TextView
            holder = new ViewHolder();
            // Both layouts must contain a TextView with android.R.id.text1 for the holder to work.
            holder.text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type != VIEW_TYPE_GROUPING) {
            holder.text.setText(mTitles.get(position));
        }else{
            // Header titles are shown upper-cased with the default locale.
            holder.text.setText(mTitles.get(position).toUpperCase());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The URI string is parsed again on every call, and its scheme alone decides the type.
        final Uri uri = Uri.parse(mUrls.get(position));
        final String scheme = uri.getScheme();
        if ("grouping".equals(scheme)) {
            return VIEW_TYPE_GROUPING;
        } else {
            return VIEW_TYPE_SITES;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are not selectable, so clicks only reach real links and the account entry.
        return getItemViewType(position) != VIEW_TYPE_GROUPING;
    }

    private static class ViewHolder {
        public TextView text;
    }

}
