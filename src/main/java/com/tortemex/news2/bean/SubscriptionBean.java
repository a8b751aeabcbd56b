/*
 * Keeps a user's channel subscription state: a map of Channel objects keyed by name plus an
 * ordered list of subscribed names. compareWithList merges a server list into the map and drops
 * local names the server no longer sends, compareWithOrder inserts missing server channels into
 * the order, and resetDefaultChannels pins default names at the head. moveOldChannels swaps in a
 * new map while carrying over locally added entries. getOrderChannels and getOtherChannelNames
 * split the map into ordered and unordered names. Getters hand out the live collections, so
 * callers' edits change this state directly.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.ApiUrls;
import unnamed.Md5Util2;

public class SubscriptionBean implements Serializable {

    private static final long serialVersionUID = -3007915060184465460L;

    private String version;

    /**
     * Subscribed channel names in display order; each should be a key of channels, and
     * getOrderChannels prunes any that are not.
     */
    private ArrayList<String> defaultOrderMenuItems = new ArrayList<>();
    private ArrayList<String> mVersionOrderChannels = new ArrayList<>();
    private ArrayList<String> mVersionAllChannels = new ArrayList<>();
    private int mServerVersion = 0;

    /**
     * Known channels keyed by display name; moveOldChannels and setChannels replace the whole map.
     */
    private HashMap<String, Channel> channels = new HashMap<>();
    private DynamicChannel dynamicChannel = new DynamicChannel();

    /**
     * Lets the comparators below be written with the bean when it is serialized.
     */
    private interface SerializableComparator<T> extends Comparator<T>, Serializable {
    }

    /**
     * Channel names to force to a given index in the order list. The comparator never returns 0,
     * so two entries with equal keys are both kept, the later one sorting after, and get or remove
     * by key find nothing; read it by iterating in ascending key order.
     */
    private TreeMap<Integer, String> keepPositionChannel = new TreeMap<>(
            new SerializableComparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if (o1.intValue() < o2.intValue()) {
                        return -1;
                    }
                    return 1;
                }
            });

    /**
     * Same ordering rule as keepPositionChannel; getOtherChannelNames uses it to place names
     * within the unordered list.
     */
    private TreeMap<Integer, String> keepBottomPositionChannel = new TreeMap<>(
            new SerializableComparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if (o1.intValue() < o2.intValue()) {
                        return -1;
                    }
                    return 1;
                }
            });

    private HashMap<String, String> needRenameChannel = new HashMap<>();
    /**
     * Names pinned at the head of the order list; insertOrderChannelFromSearch never inserts
     * before them and compareWithList never deletes them.
     */
    private ArrayList<String> defaultChannel = new ArrayList<>();


    /**
     * Linear scan of the map values by getId(); returns null for an empty id or no match.
     */
    private Channel findChannelById(String id) {
        if (!TextUtils.isEmpty(id)) {
            Iterator<Map.Entry<String, Channel>> it = channels.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Channel> entry = it.next();
                Channel c = entry.getValue();
                if (id.equals(c.getId())) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * 当获取到的服务端频道列表和栏目管理中的频道列表不一致时，更新channels（从服务端）
     *
     * @param orderChannels
     */
    public ArrayList<String> compareWithList(ArrayList<String> orderChannels, ArrayList<Channel> channelNames) {
        // A null or empty server list leaves the map and order untouched.
        if (channelNames == null || channelNames.isEmpty()) {
            return null;
        }
        boolean justSkipNameInChannels = orderChannels == null || orderChannels.isEmpty();
        ArrayList<String> ifengNames = new ArrayList<>();
        for (int i = 0; i < channelNames.size(); i++) {
            Channel c = channelNames.get(i);
            if (c != null) {
                String name = c.name;
                // Entries with no name, id "local", or rejected by filter() are neither returned
                // nor merged.
                if (TextUtils.isEmpty(name) || "local".equals(c.id) || !c.filter()) {
                    continue;
                }
                ifengNames.add(name);
                Channel temp = channels.get(name);
                // An unknown name adopts the server object itself, with flag 4 so moveOldChannels
                // keeps it, and is registered in ApiUrls.channelNames.
                if (temp == null) {
                    c.flag = 4;
                    temp = c;
                    ApiUrls.channelNames.add(name);
                }
                temp.setChannelName(name);
                temp.setChannelUrl(c.api);
                temp.setStatistic(c.id);
                temp.setType(c.type);
                // An existing adSite survives when the server sends an empty one.
                String adSite = c.getAdSite();
                if (!TextUtils.isEmpty(adSite)) {
                    temp.setAdSite(adSite);
                }
                // Removing matched names mutates the caller's list so it ends up holding only
                // names the server no longer sends. Example: order [A,B,C] and server A, C leave
                // [B].
                if (!justSkipNameInChannels) {
                    orderChannels.remove(name);
                }
                channels.put(name, temp);
            }
        }
        // Each leftover name that is not a default is removed from both map and order, so B above
        // is deleted unless pinned.
        if (orderChannels != null) {
            for (String nameLocal : orderChannels) {
                if (!defaultChannel.contains(nameLocal)) {
                    deleteChannelByName(nameLocal);
                }
            }
        }
        return ifengNames;
    }

    /**
     * Inserts each accepted server channel absent from orderChannels (all of them when it is null)
     * at its server index clamped to the list end, then re-pins the defaults. The index counts
     * skipped entries too: server index 5 with three ordered names lands at index 3. Returns null
     * only for a null server list.
     */
    public ArrayList<String> compareWithOrder(ArrayList<String> orderChannels, ArrayList<Channel> channelNames) {
        if (channelNames == null) {
            return null;
        }
        ArrayList<String> ifengNames = new ArrayList<>();
        for (int i = 0; i < channelNames.size(); i++) {
            Channel c = channelNames.get(i);
            if (c != null) {
                String name = c.name;
                if (TextUtils.isEmpty(name) || "local".equals(c.id) || !c.filter()) {
                    continue;
                }
                ifengNames.add(name);
                if (null == orderChannels || !orderChannels.contains(name)) {
                    // Removing first moves an already ordered name instead of duplicating it.
                    removeOrderByChannelName(name);
                    int position = Math.min(i, defaultOrderMenuItems.size());
                    defaultOrderMenuItems.add(position, name);
                }
            }
        }
        resetDefaultChannels(defaultChannel);
        return ifengNames;
    }

    /**
     * Removes from map and order together so the two stay consistent.
     */
    public void deleteChannelByName(String name) {
        channels.remove(name);
        removeOrderByChannelName(name);
    }

    /**
     * Moves each named channel to its key index in ascending key order, inserting it even if it
     * was not ordered before; blank names are skipped. Example: [A,B,C,D] with entry (1,D) becomes
     * [A,D,B,C]. The parameter shadows the field.
     */
    public void fixedChannelWithPosition(TreeMap<Integer, String> keepPositionChannel) {
        if (keepPositionChannel == null || keepPositionChannel.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, String>> sets = keepPositionChannel.entrySet();
        for (Map.Entry<Integer, String> entry : sets) {
            String oldChannel = entry.getValue();
            int index = entry.getKey();
            if (!TextUtils.isEmpty(oldChannel)) {
                defaultOrderMenuItems.remove(oldChannel);
                // clamp against the size after removal so the insert index stays valid
                defaultOrderMenuItems.add(Math.min(index, defaultOrderMenuItems.size()), oldChannel);
            }
        }

    }

    public HashMap<String, Channel> getChannels() {
        return channels;
    }

    public ArrayList<String> getDefaultChannel() {
        return defaultChannel;
    }

    public ArrayList<String> getDefaultOrderMenuItems() {
        return defaultOrderMenuItems;
    }

    public DynamicChannel getDynamicChannel() {
        return dynamicChannel;
    }

    public TreeMap<Integer, String> getKeepBottomPositionChannel() {
        return keepBottomPositionChannel;
    }

    public TreeMap<Integer, String> getKeepPositionChannel() {
        return keepPositionChannel;
    }

    public HashMap<String, String> getNeedRenameChannel() {
        return needRenameChannel;
    }

    /**
     * Resolves ordered names to Channel objects and removes names missing from the map. Walking
     * backward keeps removals from shifting unvisited indexes; the reverse restores display order.
     * Example: [A,X,B] with X unknown returns [A,B] and leaves the order as [A,B].
     */
    public List<Channel> getOrderChannels() {
        int size = defaultOrderMenuItems.size();
        List<Channel> orderChannels = new ArrayList<>();
        for (int i = size - 1; i >= 0; i--) {
            Channel c = channels.get(defaultOrderMenuItems.get(i));
            if (c == null) {
                defaultOrderMenuItems.remove(i);
            } else {
                orderChannels.add(c);
            }
        }
        Collections.reverse(orderChannels);
        return orderChannels;
    }

    /**
     * Works on a copy of the map keys, so removals leave the map intact; order follows HashMap
     * iteration.
     */
    private ArrayList<String> getUnOrderChannelNames(ArrayList<String> orderChannels) {
        Set<String> set = channels.keySet();
        ArrayList<String> otherChannels = new ArrayList<String>(set);
        for (String name : orderChannels) {
            otherChannels.remove(name);
        }
        return otherChannels;
    }

    /**
     * Unordered names, with each keepBottomPositionChannel name found among them moved to its key
     * index, clamped to the end. Example: [P,Q,R] with entry (0,R) becomes [R,P,Q].
     */
    public ArrayList<String> getOtherChannelNames() {
        ArrayList<String> otherChannels = getUnOrderChannelNames(defaultOrderMenuItems);
        if (keepBottomPositionChannel != null) {
            for (Map.Entry<Integer, String> entry : keepBottomPositionChannel.entrySet()) {
                String name = entry.getValue();
                if (entry.getKey() != null && entry.getKey() instanceof Integer) {
                    int position = entry.getKey();
                    if (otherChannels.contains(name)) {
                        otherChannels.remove(name);
                        position = position > otherChannels.size() ? otherChannels.size() : position;
                        otherChannels.add(position, name);
                    }
                }
            }
        }
        return otherChannels;
    }

    public int getServerVersion() {
        return mServerVersion;
    }

    public String getVersion() {
        return version;
    }

    public ArrayList<String> getVersionAllChannels() {
        return mVersionAllChannels;
    }

    public ArrayList<String> getVersionOrderChannels() {
        return mVersionOrderChannels;
    }

    /**
     * Does nothing for null, an already ordered name, or an empty URL.
     */
    public void insertOrderChannelFromSearch(Channel c, int position) {
        if (c != null) {
            String name = c.getChannelName();
            if (isOrderChannel(name) || TextUtils.isEmpty(c.getChannelUrl())) {
                return;
            }
            // Clamps to [defaults count, order size] so a searched channel never lands before the
            // pinned defaults. Example: two defaults, five ordered names: 0 becomes 2, 9 becomes
            // 5.
            position = Math.min(position, defaultOrderMenuItems.size());
            position = Math.max(defaultChannel.size(), position);
            defaultOrderMenuItems.add(position, name);
            // Unknown channels get flag 2, an MD5 hex of the name as statistic id, and an
            // ApiUrls.channelNames entry.
            if (!channels.containsKey(name)) {
                ApiUrls.channelNames.add(name);
                c.flag = 2;
                c.setStatistic(Md5Util2.md5Hex(name));
                channels.put(name, c);
            }

        }
    }

    public boolean isOrderChannel(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return defaultOrderMenuItems.contains(name);
    }

    /**
     * Adopts channelsNew itself as the map after adding the dynamic channel and every old entry
     * with a name, a URL and flag 2 or 4; carried entries overwrite same-named new ones. Null or
     * empty input changes nothing.
     */
    public void moveOldChannels(HashMap<String, Channel> channelsNew) {
        Channel c;
        if (channelsNew == null || channelsNew.isEmpty()) {
            return;
        }

        if (dynamicChannel != null) {
            c = dynamicChannel.getChannel();
            if (c != null) {
                channelsNew.put(c.getChannelName(), c);
            }
        }

        Set<Map.Entry<String, Channel>> set = channels.entrySet();
        for (Map.Entry<String, Channel> entry : set) {
            c = entry.getValue();
            String key = entry.getKey();
            if (!TextUtils.isEmpty(c.getChannelName())
                    && (c.flag == 2 || c.flag == 4)
                    && !TextUtils.isEmpty(c.getChannelUrl())) {
                channelsNew.put(key, c);
            }
        }
        channels = channelsNew;
    }

    public void removeOrderByChannelName(String name) {
        defaultOrderMenuItems.remove(name);
    }

    /**
     * Renames every occurrence in the order list only; map keys stay, so getOrderChannels drops a
     * new name the map lacks. Pairs with an empty side are skipped.
     */
    public void renameChannels(HashMap<String, String> renameChannel) {
        String oldName;
        String newName;
        String temp;
        if (renameChannel == null || renameChannel.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> sets = renameChannel.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            newName = entry.getValue();
            oldName = entry.getKey();
            if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(oldName)) {
                continue;
            }
            for (int i = 0; i < defaultOrderMenuItems.size(); i++) {
                temp = defaultOrderMenuItems.get(i);
                if (oldName.equals(temp)) {
                    defaultOrderMenuItems.set(i, newName);
                }
            }

        }

    }

    /**
     * Adopts the list as defaults and moves each name to index 0, which reverses them at the head:
     * [A,B,C] yields C,B,A, then the rest. Null or empty input keeps current state.
     */
    public void resetDefaultChannels(ArrayList<String> defaultChannel) {
        if (defaultChannel == null || defaultChannel.isEmpty()) {
            return;
        }
        this.defaultChannel = defaultChannel;
        for (int i = 0; i < defaultChannel.size(); i++) {
            String name = defaultChannel.get(i);
            if (!TextUtils.isEmpty(name)) {
                removeOrderByChannelName(name);
                defaultOrderMenuItems.add(0, name);
            }
        }

    }

    public void setChannels(HashMap<String, Channel> channels) {
        this.channels = channels;
    }

    public void setDefaultOrderMenuItems(ArrayList<String> defaultOrderMenuItems) {
        this.defaultOrderMenuItems = defaultOrderMenuItems;
    }

    public void setDynamicChannels(DynamicChannel dynamicChannel) {
        this.dynamicChannel = dynamicChannel;
    }

    public void setKeepBottomPositionChannel(TreeMap<Integer, String> keepBottomPositionChannel) {
        this.keepBottomPositionChannel = keepBottomPositionChannel;
    }

    public void setNeedRenameChannel(HashMap<String, String> needRenameChannel) {
        this.needRenameChannel = needRenameChannel;
    }

    public void setServerVersion(int serverVersion) {
        this.mServerVersion = serverVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionALLChannels(ArrayList<String> channels) {
        this.mVersionAllChannels = channels;
    }

    public void setVersionOrderChannels(ArrayList<String> channels) {
        this.mVersionOrderChannels = channels;
    }

    /**
     * Rebuilds the order from the given channels. A nameless entry is resolved by id and skipped
     * if unknown; a named entry missing from the map is added with flag 2 and its api, id and type
     * copied into the setter fields.
     */
    public void updateOrderList(ArrayList<Channel> orderChannelList) {
        ArrayList<String> newOrderChannels = new ArrayList<>();
        for (int i = 0; i < orderChannelList.size(); i++) {
            Channel c = orderChannelList.get(i);
            if (TextUtils.isEmpty(c.name)) {
                Channel tempChannel = findChannelById(c.id);
                if (tempChannel != null) {
                    newOrderChannels.add(tempChannel.getChannelName());
                }
            } else {
                String name = c.name;
                newOrderChannels.add(name);
                Channel temp = channels.get(name);
                if (temp == null) {
                    c.flag = 2;
                    c.setChannelName(name);
                    c.setChannelUrl(c.api);
                    c.setStatistic(c.id);
                    c.setType(c.type);
                    channels.put(name, c);
                }
            }
        }
        // clear and addAll keep the same list object, so references from getDefaultOrderMenuItems
        // stay current.
        defaultOrderMenuItems.clear();
        defaultOrderMenuItems.addAll(newOrderChannels);

    }


}
