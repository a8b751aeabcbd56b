/*
 * Feeds a province picker list whose first headerCount positions (two by default) are header rows
 * and whose remaining positions are provinces from the inherited items list, shifted by
 * headerCount. Header 0 lists located provinces from setProvinces, or a single hint row when that
 * list is empty. Header 1 lists recent keywords from the round queue. Both headers are rebuilt on
 * every getView call, while province rows go through the base adapter and bindView, which draws
 * section letters and dividers by comparing neighbouring names. setProvinces and setRecentQueue
 * must be called before headers render, since getView dereferences both lists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.util.IfengRoundQueue;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ProvinceAdapter extends SimpleListAdapter implements
        SectionIndexer, Comparator {

    private Context adapterContext;
    /**
     * Static and public, so every instance and isListItemPosition share one value; it sets the
     * offset used by getProvince, getCount and getPositionForSection.
     */
    public static int headerCount = 2;
    private List<IfengProvince> provinces;
    private IfengRoundQueue<String> recentQueue;
    /**
     * String shown in the hint row when provinces is empty; notifyDataSetChanged may switch it to
     * the load-error text.
     */
    private int hintRes = R.string.province_default_hint;
    /**
     * Package-visible so the click listener classes can read it; while it is null, their clicks do
     * nothing.
     */
    SelectListener listener;
    /**
     * Assigned only when header 0 renders its hint row; ResetClickListener and setHintRes both
     * write text into it.
     */
    TextView headerHint;
    private View headerView;

    public ProvinceAdapter(Context context) {
        super(context);
        this.adapterContext = context;

        // This inflation is replaced the first time getView builds a header row.
        headerView = View.inflate(this.context, R.layout.province_item_header, null);
    }

    /**
     * With headerCount 2, positions 0 and 1 are headers and position 2 is the first province.
     */
    public static boolean isListItemPosition(int position) {
        return position >= headerCount;
    }

    @Override
    protected final int getLayoutId(int position) {
        return position < headerCount ? R.layout.province_item_header
                : 2130903386;
    }

    @Override
    protected final void bindView(int position, View convertView) {
        // getView sends only positions at or after headerCount to the base class, so position here
        // is a list position and getProvince removes the header offset.
        SectionViewHolder holder = (SectionViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new SectionViewHolder();
            holder.sectionLetter = (TextView) convertView
                    .findViewById(R.id.province_section_id);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.provinceDivider);

            convertView.setTag(holder);
        }

        String name = getProvince(position).getName();
        // The section key is the first character of the StringUtil spelling; a name whose spelling
        // is empty would make substring(0, 1) throw.
        String spell = StringUtil.converterToFirstSpell(name).substring(0, 1);

        // The divider stays unless the next province starts a different letter, so the last row of
        // each letter group hides it; the final province keeps it because position + 1 equals
        // getCount and no comparison runs.
        boolean showDivider = true;
        if (position + 1 < getCount()) {
            IfengProvince nextProvince = getProvince(position + 1);
            if (!spell.equals(StringUtil.converterToFirstSpell(
                    nextProvince.getName()).substring(0, 1))) {
                showDivider = false;
            }
        }

        holder.nameView.setText(name);

        // The first province row always shows its letter, and later rows show it only when it
        // differs from the previous province's, e.g. spellings B, B, C show a letter on the first
        // and third rows.
        if (position != headerCount) {
            String prevSpell = getProvince(position - 1).getName();
            prevSpell = StringUtil.converterToFirstSpell(prevSpell).substring(0,
                    1);
            if (!TextUtils.isEmpty(spell) && spell.equals(prevSpell)) {
                holder.sectionLetter.setVisibility(View.GONE);
            } else {
                holder.sectionLetter.setVisibility(View.VISIBLE);
                holder.sectionLetter.setText(spell);
            }
        } else {
            holder.sectionLetter.setVisibility(View.VISIBLE);
            holder.sectionLetter.setText(spell);
        }

        if (!showDivider) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    public final void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public final void setRecentQueue(IfengRoundQueue<String> recentQueue) {
        this.recentQueue = recentQueue;
    }

    public final void setProvinces(List<IfengProvince> provinces) {
        // Stored by reference and read on every header 0 render; this list is separate from the
        // items used for province rows.
        this.provinces = provinces;
    }

    public final IfengProvince getProvince(int position) {
        // Subtracts the header offset, so position 2 with two headers reads items[0], and a header
        // position yields a negative index.
        return (IfengProvince) super.getItem(position - headerCount);
    }

    @Override
    public final void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return 0;
    }

    public final void setHintRes(int hintRes) {
        if (headerHint != null) {
            headerHint.setText(hintRes);
            this.hintRes = hintRes;
        }
    }

    @Override
    public final int getCount() {
        // Adds the header rows to the province count, so an empty items list still gives
        // headerCount rows; items must not be null.
        return items.size() + headerCount;
    }

    @Override
    public final Object getItem(int position) {
        return getProvince(position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Headers report -1, the adapter's ignore type, so the list never recycles a header view
        // into convertView.
        return position < headerCount ? -1 : super.getItemViewType(position);
    }

    @Override
    public final int getPositionForSection(int section) {
        // Scans in order for the first province whose uppercased spelling letter equals the
        // section char and returns its list position, e.g. section 'B' first matching items[3]
        // returns 5 with two headers; -1 means no items or no match.
        if (items == null || items.isEmpty()) {
            return -1;
        }

        final int size = items.size();

        for (int i = 0; i < size; i++) {
            IfengProvince province = (IfengProvince) items.get(i);

            String spell = StringUtil.converterToFirstSpell(province.getName())
                    .substring(0, 1);
            spell = spell.toUpperCase();
            char firstChar = spell.charAt(0);

            if (firstChar == section) {
                return headerCount + i;
            }
        }

        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Header rows ignore convertView and inflate a new view on each call, so they always show
        // the current provinces, recent queue and hint.
        if (position < headerCount) {
            HeaderViewHolder header = new HeaderViewHolder();
            // Overwrites the shared headerView field, and that fresh view is what the header
            // branch returns.
            headerView = View.inflate(context, R.layout.province_item_header, null);
            ((HeaderViewHolder) header).container = (LinearLayout) headerView
                    .findViewById(R.id.container);
            ((HeaderViewHolder) header).title = (TextView) headerView
                    .findViewById(R.id.content);

            if (position == 0) {
                ((HeaderViewHolder) header).title
                        .setText(R.string.location_province);

                // With no located provinces, one hint row replaces the container's children and
                // headerHint is pointed at it for later text changes.
                if (provinces.isEmpty()) {
                    View item = inflateItemView();
                    headerHint = (TextView) item
                            .findViewById(R.id.province_item);
                    headerHint.setText(hintRes);

                    ((HeaderViewHolder) header).container.removeAllViews();
                    ((HeaderViewHolder) header).container.addView(item,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                    ((HeaderViewHolder) header).container
                            .setVisibility(View.VISIBLE);

                    // 提示不是“点击”状态时，点击可重置
                    if (hintRes != R.string.province_default_click) {
                        item.setOnClickListener(new ResetClickListener(this));
                    }
                } else {
                    ((HeaderViewHolder) header).container.removeAllViews();

                    // Adds one clickable row per province; hasNext decides the divider, so only
                    // the last province's row hides it.
                    for (Iterator i = provinces.iterator(); i.hasNext();) {
                        IfengProvince province = (IfengProvince) i.next();
                        View item = inflateItemView();
                        TextView tv = (TextView) item
                                .findViewById(R.id.province_item);
                        tv.setText(province.getName());

                        ((HeaderViewHolder) header).container.addView(item,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        item.setOnClickListener(new ProvinceClickListener(this,
                                province));

                        ImageView divider = (ImageView) item
                                .findViewById(R.id.provinceDivider);
                        if (i.hasNext()) {
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            divider.setVisibility(View.GONE);
                        }
                    }

                    ((HeaderViewHolder) header).container
                            .setVisibility(View.VISIBLE);
                }
            } else if (1 == position) {
                ((HeaderViewHolder) header).title
                        .setText(R.string.location_recent);
                // An empty queue leaves the container as inflated, under the recent title.
                if (!recentQueue.isEmpty()) {
                    ((HeaderViewHolder) header).container.removeAllViews();
                    // Row count comes from realSize, each keyword from getSpecialNewestItem(i),
                    // and only the row with i == len - 1 hides its divider.
                    int len = recentQueue.realSize();
                    for (int i = 0; i < len; i++) {
                        View item = inflateItemView();
                        TextView recentName = ((TextView) item
                                .findViewById(R.id.province_item));
                        String keyword = recentQueue.getSpecialNewestItem(i);
                        recentName.setText(keyword);

                        ((HeaderViewHolder) header).container.addView(item,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        item.setOnClickListener(new KeywordClickListener(this,
                                keyword));

                        ImageView divider = (ImageView) item
                                .findViewById(R.id.provinceDivider);
                        if (i < len - 1) {
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            divider.setVisibility(View.GONE);
                        }
                    }

                    ((HeaderViewHolder) header).container
                            .setVisibility(View.VISIBLE);
                }
            }

            return headerView;
        } else {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    private View inflateItemView() {
        // Inflates with the context saved in the constructor rather than the inherited context
        // field.
        return View.inflate(adapterContext, R.layout.province_item_default, null);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Any refresh while the hint is not the click text turns it into the load-error text for
        // the next empty header 0 render; once the click text is set, refreshes keep it.
        if (hintRes != R.string.province_default_click) {
            hintRes = R.string.province_load_error;
        }

        super.notifyDataSetChanged();
    }
}
