/*
 * Merges one anchor-list page into the home fragment on the main thread. It caches each anchor's
 * online state and fixes the anchor's randomShowKm flag. It then builds a card per anchor for the
 * card stack, and finally replaces or appends entries in the shared girls list. The flag comes
 * from randomShowMap when the anchor was seen before, so a reload keeps the earlier draw.
 */
package com.torrozo.date.ui.fragment;

import com.torrozo.date.ui.adapter.CardItem;
import com.torrozo.date.ui.adapter.HomeCardItem;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.utils.PrefUtils;
import com.torrozo.date.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable：处理主播列表数据并更新界面。
 */
class ProcessAnchorListRunnable implements Runnable {

    private final AnchorListCallback callback;
    private final List<ZimGirlBean> anchors;

    public ProcessAnchorListRunnable(AnchorListCallback callback, List<ZimGirlBean> anchors) {
        this.callback = callback;
        this.anchors = anchors;
    }

    @Override
    public void run() {
        // With refresh false the page replaces the whole list; with refresh true it is appended.
        if (!callback.refresh) {
            callback.fragment.girls.clear();
        }
        List<CardItem> cards = new ArrayList<>();
        for (int i = 0; i < anchors.size(); i++) {
            // The key is "onLineState" plus the user id, e.g. "onLineState42".
            PrefUtils.putString(ZimChatApplication.getAppContext(), "onLineState" + anchors.get(i).getUserid(), anchors.get(i).getOnlineState());
            if (anchors.get(i).getAnchorType().equals("voice") || anchors.get(i).getAnchorType().equals("video")) {
                boolean isNewKey = true;
                if (callback.fragment.randomShowMap.size() > 0) {
                    for (String key : callback.fragment.randomShowMap.keySet()) {
                        if (String.valueOf(anchors.get(i).getUserid()).equals(key)) {
                            anchors.get(i).setRandomShowKm(callback.fragment.randomShowMap.get(key));
                            isNewKey = false;
                            break;
                        }
                    }
                }

                // Only voice and video anchors that have no stored entry get a fresh draw.
                // Example: a draw of 20 stores false and a draw of 21 stores true.
                if (isNewKey) {
                    //生成一个0-100的随机数
                    Integer r = RandomUtils.randomInt(0, 100);
                    if (r <= 20) {
                        callback.fragment.randomShowMap.put(String.valueOf(anchors.get(i).getUserid()), false);
                        anchors.get(i).setRandomShowKm(false);
                    } else {
                        callback.fragment.randomShowMap.put(String.valueOf(anchors.get(i).getUserid()), true);
                        anchors.get(i).setRandomShowKm(true);
                    }
                }
            } else {
                // Any other anchor type is stored as true, with no draw.
                callback.fragment.randomShowMap.put(String.valueOf(anchors.get(i).getUserid()), true);
                anchors.get(i).setRandomShowKm(true);
            }
            cards.add(new HomeCardItem(callback.fragment.getActivity(), anchors.get(i), callback.fragment));
        }

        // Cards go to listHandler as message 2, where the fragment's handleMessage adds them to
        // the card stack and counts them.
        callback.fragment.listHandler.obtainMessage(2, cards).sendToTarget();
        // Dropping before adding moves a re-listed anchor to the end, instead of listing it twice.
        callback.fragment.dropListed(anchors);
        callback.fragment.girls.addAll(anchors);
        callback.fragment.adapter.notifyDataSetChanged();
        callback.fragment.loaded = true;
    }
}
