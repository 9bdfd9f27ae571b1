/*
 * Parses a single notice from a "datalist" of pipe-separated fields holding id, title and time, in
 * that order.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.NoticeBean;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class AbstractNoticeCallback extends AbstractBodyJsonParserCallback<NoticeBean> {
    @Override
    public NoticeBean parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        NoticeBean noticeBean = new NoticeBean();
        try {
            String datalist = bodyJsonObject.optString("datalist");
            String[] linesArr = datalist.split("\\|", -1);
            // Fewer than three fields, as with an empty datalist, returns a NoticeBean with
            // nothing set, and extra fields are ignored. "12|Title|t" sets id 12, while a
            // non-numeric id throws and goes to throwParseException.
            if (linesArr.length >= 3) {
                noticeBean.setId(Long.parseLong(linesArr[0]));
                noticeBean.setNoticeTitle(linesArr[1]);
                noticeBean.setNoticeTime(linesArr[2]);
            }
            return noticeBean;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
