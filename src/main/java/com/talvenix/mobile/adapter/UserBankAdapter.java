/*
 * Converts CardBean records into BankCard objects for the shared bank adapter base, copying id,
 * name, key, limits and feature descriptions field by field.
 */
package com.talvenix.mobile.adapter;

import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CardBean;

import java.util.ArrayList;
import java.util.List;

public class UserBankAdapter extends AbstractUserBankAdapter<CardBean> {

    @Override
    public BankCard translate(CardBean data1) {
        BankCard card = new BankCard();
        card.setBankid(data1.getBank_id());
        card.setName(data1.getBnk_nm());
        card.setBankKey(data1.getBnk_no());
        card.setDaylimitamt(data1.getDaylimitamt());
        List<CardBean.FeaturesBean> features = data1.getFeatures();
        // Features are copied only when present, so a null or empty list leaves the card's
        // features unset; each copied entry keeps only its description.
        if (features != null && !features.isEmpty()) {
            List<BankCard.FeaturesBean> bankCardFeatures = new ArrayList<>();
            for (int i = 0; i < features.size(); i++) {
                BankCard.FeaturesBean bankCard = new BankCard.FeaturesBean();
                bankCard.setDesc(features.get(i).getDesc());
                bankCardFeatures.add(bankCard);
            }
            card.setFeatures(bankCardFeatures);
        }
        card.setPerlimitamt(data1.getPerlimitamt());
        return card;
    }

    @Override
    public List<BankCard> translate(List<CardBean> data) {
        // A null input list returns null rather than an empty list; otherwise output order matches
        // input order, one card per bean.
        if (data != null) {
            List<BankCard> cardList = new ArrayList<>();
            for (CardBean cardBean : data) {
                cardList.add(translate(cardBean));
            }
            return cardList;
        } else
            return null;
    }
}
