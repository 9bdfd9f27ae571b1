/*
 * Changeable holder for hot searches. Each item carries one content string that this class never
 * parses; the reader must decode it as JSON.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 热搜基金，CMS 格式 {items:[{content}]}；items[0].content 是基金代码的 JSON 数组
 */
public class HotSearchBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Stays a raw string here.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
