/*
 * Shows a log list in which date header rows group time-stamped entries. Header items are
 * SysLogInfo and get a relative date title from handleDate. Entry items are LogListBean and show
 * their content and an HH:mm time. getTodayStartTime returns the millisecond timestamp of today's
 * local midnight.
 */
package com.lanletra.wdom.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.SysLogInfo;
import com.lanletra.wdom.utils.OATimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    public DailyAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.item_daily_group);
        addItemType(TYPE_TWO, R.layout.item_daily);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The view type picks the cast, so each item's type has to match the class registered for
        // it in the constructor.
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                SysLogInfo userDailyEntity = (SysLogInfo) item;
                // Any failure while building the title is swallowed, and tvTitle keeps whatever
                // text it already had.
                try {
                    helper.setText(R.id.tvTitle, handleDate(userDailyEntity.getDate()));
                } catch (Exception e) {}
                break;
            case TYPE_TWO:
                SysLogInfo.LogListBean dailyBean = (SysLogInfo.LogListBean) item;
                helper.setText(R.id.tvContent, dailyBean.getContent());
                helper.setText(R.id.tvTime, OATimeUtils.getTime(dailyBean.getTime(), "HH:mm"));
                break;
            default:
                break;
        }

    }

    private String handleDate(long time) throws ParseException {
        Date lastDate = new Date(time);
        Date currentDate = new Date();

        // Date.getYear counts from 1900, but only equality is tested, so any year change gives the
        // full "yyyy年MM月dd日 HH:mm" form.
        if (lastDate.getYear() != currentDate.getYear()) {
            return OATimeUtils.getTime(time, "yyyy年MM月dd日 HH:mm");
        }

        String title = "";

        long lastTime = lastDate.getTime();
        long currentTime = currentDate.getTime();

        // Calendar days between the two dates; both are in the same year here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastDate);
        int lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(currentDate);
        long between_days = calendar.get(Calendar.DAY_OF_YEAR) - lastDayOfYear;

        // Zero or fewer days: the same date string gives "今天", otherwise the label is "昨天".
        if (between_days < 1) {
            String day1 = OATimeUtils.getTime(lastTime, "yyyy-MM-dd");
            String day2 = OATimeUtils.getTime(currentTime, "yyyy-MM-dd");
            if (day1.equals(day2)) {
                title = "今天";
            } else {
                title = "昨天";
            }
        } else if (between_days == 1) {
            title = "昨天";
        } else {
            title = OATimeUtils.getTime(time, "MM-dd");
        }

        return title;
    }

    /**
     * Clears the hour, minute, second and millisecond fields of the current time, giving local
     * midnight of today.
     */
    public long getTodayStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTime().getTime();
    }

}
