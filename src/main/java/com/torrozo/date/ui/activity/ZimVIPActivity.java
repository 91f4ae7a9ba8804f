/*
 * Membership purchase screen with three tier cards and an auto-scrolling feed list. The
 * constructor fills a nickname-to-message map and a list of those nicknames. onCreate binds the
 * views, then initRecycler turns each nickname into a list entry, and a handler loop scrolls the
 * list once a second until onDestroy. Clicking a tier card records the tier in the static
 * selectedVip and its label in vipName. The pay button passes that label to ZimEnsurePayActivity.
 */
package com.torrozo.date.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrozo.date.R;
import com.torrozo.date.base.util.DensityUtils;
import com.torrozo.date.config.RecyclerViewBugLayoutManager;
import com.torrozo.date.ui.adapter.ZimHandleFeeAdapter;
import com.torrozo.date.ui.entity.ZimHandFeeEntity;
import com.torrozo.date.utils.ZimCustomReclerView;
import com.torrozo.date.utils.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZimVIPActivity extends AppCompatActivity {
    @BindView(R.id.platinum_vip)
    LinearLayout platinumvip;
    @BindView(R.id.diamond_vip)
    LinearLayout diamondvip;
    @BindView(R.id.gold_vip)
    LinearLayout goldvip;
    /**
     * The default is the label that the diamond tier click also sets, so paying without choosing a
     * tier sends that label.
     */
    String vipName ="钻石会员";
    @BindView(R.id.freeRecycler)
    ZimCustomReclerView freeRecycler;
    /**
     * Read from the launching intent in onCreate; it decides whether the back button sets a result
     * for the caller.
     */
    private boolean isOnVideo ;
    /**
     * Static, so the value is shared by every instance of this screen. onCreate resets it to 0,
     * and the tier clicks set 3, 1 or 2.
     */
    public static int selectedVip=0;
    /**
     * Keyed by the same bracketed nicknames that nameList holds, so every lookup in initRecycler
     * finds an entry.
     */
    private Map<String, String> infoMap = new HashMap<>();
    private List<ZimHandFeeEntity> feeList = new ArrayList<>();
    private ZimHandleFeeAdapter feeAdapter;
    /**
     * Filled with the 16 nicknames three times over, giving 48 rows for the scrolling list.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * Created while the activity is being constructed, which happens on the main thread, so
     * scrollRunnable runs on the UI thread where it may touch freeRecycler.
     */
    final Handler handler = new Handler();
    /**
     * Scrolls the feed by 30dp, then reposts itself every 1000 ms, so a single post keeps it
     * looping until onDestroy removes it.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {

            // The 30dp step is converted to pixels, so each tick moves the same physical distance
            // on screens of any density.
            freeRecycler.scrollSmoothly(0, DensityUtils.dp2px(getApplicationContext(), 30.0F));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs before onCreate. Field initializers have already created infoMap and nameList by the
     * time this body fills them.
     */
    public ZimVIPActivity() {
        infoMap.put("[一夜奈良山]", "135****5621完成签到并领取了话费");
        infoMap.put("[听梦的风尘女]", "136****1520完成签到并领取了话费");
        infoMap.put("[指上菁芜]", "186****8921完成签到并领取了话费");
        infoMap.put("[嘴角的樱桃汁]", "159****5694完成签到并领取了话费");
        infoMap.put("[桃花下浅酌]", "189****5534完成签到并领取了话费");
        infoMap.put("[孤帆去悠悠]", "186****8512完成签到并领取了话费");
        infoMap.put("[逃避全世界]", "137****5204完成签到并领取了话费");
        infoMap.put("[独留清风醉]", "158****9654完成签到并领取了话费");
        infoMap.put("[南馆潇湘]", "176****7530完成签到并领取了话费");
        infoMap.put("[被冲淡的悲伤]", "199****5588完成签到并领取了话费");
        infoMap.put("[醉酒鞭名马]", "137****5684完成签到并领取了话费");
        infoMap.put("[软妹贩卖机]", "138****3014完成签到并领取了话费");
        infoMap.put("[青丝茧]", "131****5647完成签到并领取了话费");
        infoMap.put("[勇敢的小萝卜]", "176****6669完成签到并领取了话费");
        infoMap.put("[潮起潮落]", "186****3247完成签到并领取了话费");
        infoMap.put("[深渊的那支花]", "155****6874完成签到并领取了话费");

        nameList.add("[一夜奈良山]");
        nameList.add("[听梦的风尘女]");
        nameList.add("[指上菁芜]");
        nameList.add("[嘴角的樱桃汁]");
        nameList.add("[桃花下浅酌]");
        nameList.add("[孤帆去悠悠]");
        nameList.add("[逃避全世界]");
        nameList.add("[独留清风醉]");
        nameList.add("[南馆潇湘]");
        nameList.add("[被冲淡的悲伤]");
        nameList.add("[醉酒鞭名马]");
        nameList.add("[软妹贩卖机]");
        nameList.add("[青丝茧]");
        nameList.add("[勇敢的小萝卜]");
        nameList.add("[潮起潮落]");
        nameList.add("[深渊的那支花]");

        nameList.add("[一夜奈良山]");
        nameList.add("[听梦的风尘女]");
        nameList.add("[指上菁芜]");
        nameList.add("[嘴角的樱桃汁]");
        nameList.add("[桃花下浅酌]");
        nameList.add("[孤帆去悠悠]");
        nameList.add("[逃避全世界]");
        nameList.add("[独留清风醉]");
        nameList.add("[南馆潇湘]");
        nameList.add("[被冲淡的悲伤]");
        nameList.add("[醉酒鞭名马]");
        nameList.add("[软妹贩卖机]");
        nameList.add("[青丝茧]");
        nameList.add("[勇敢的小萝卜]");
        nameList.add("[潮起潮落]");
        nameList.add("[深渊的那支花]");
        nameList.add("[一夜奈良山]");
        nameList.add("[听梦的风尘女]");
        nameList.add("[指上菁芜]");
        nameList.add("[嘴角的樱桃汁]");
        nameList.add("[桃花下浅酌]");
        nameList.add("[孤帆去悠悠]");
        nameList.add("[逃避全世界]");
        nameList.add("[独留清风醉]");
        nameList.add("[南馆潇湘]");
        nameList.add("[被冲淡的悲伤]");
        nameList.add("[醉酒鞭名马]");
        nameList.add("[软妹贩卖机]");
        nameList.add("[青丝茧]");
        nameList.add("[勇敢的小萝卜]");
        nameList.add("[潮起潮落]");
        nameList.add("[深渊的那支花]");
    }

    /**
     * Must run after ButterKnife.bind, because freeRecycler is null until then. Each call appends
     * another 48 entries to feeList without clearing it.
     */
    private void initRecycler() {


        for (int i=0;i<nameList.size();i++){
            ZimHandFeeEntity entity =new ZimHandFeeEntity();
            entity.setInfo(infoMap .get(nameList.get(i)));
            entity.setName(nameList.get(i));
            feeList.add(entity);
        }

        freeRecycler.setLayoutManager(new RecyclerViewBugLayoutManager(this));
        feeAdapter = new ZimHandleFeeAdapter(feeList);
        freeRecycler.setAdapter(feeAdapter);
    }

    /**
     * A tier click gives the chosen card the selected background and resets the other two. Only
     * the pay button leaves this screen with the chosen label.
     */
    @OnClick({R.id.back, R.id.platinum_vip, R.id.diamond_vip, R.id.gold_vip, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The caller gets result code 101 with the jump extra only when this screen was
                // opened with isOnVideo true. Otherwise it finishes without setting a result.
                if (isOnVideo){
                    Intent intent = new Intent();
                    intent.putExtra("jump","回去");
                    setResult(101,intent);
                }
                finish();
                break;
            case R.id.platinum_vip:
                selectedVip=3;
                vipName ="铂金会员";
                platinumvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip_select));
                diamondvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                goldvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                break;
            case R.id.diamond_vip:
                selectedVip=1;
                vipName ="钻石会员";
                platinumvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                diamondvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip_select));
                goldvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                break;
            case R.id.gold_vip:
                selectedVip=2;
                vipName ="黄金会员";
                platinumvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                diamondvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip));
                goldvip.setBackground(getResources().getDrawable(R.drawable.bg_item_vip_select));
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(this, ZimEnsurePayActivity.class);
                intent.putExtra("type",vipName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind finds the views, and bind
     * must finish before initRecycler and the scroll loop use freeRecycler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        Intent intent = getIntent();
        selectedVip=0;
        isOnVideo=intent.getBooleanExtra("isOnVideo",false);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        AccountUtils.setupActivity(this);
        ButterKnife.bind(this);
        initRecycler();
        // Starts the loop with a 100 ms delay; after that scrollRunnable reposts itself every 1000
        // ms.
        handler.postDelayed(scrollRunnable,100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removing the pending callback, the handler would keep running against a
        // destroyed activity and keep it from being collected.
        handler.removeCallbacks(scrollRunnable);
    }
}
