/*
 * Carries an action code plus optional text, a bank card and a position, all held in public
 * mutable fields. Each constructor sets the action and one group of the other fields; any field it
 * skips keeps null or 0.
 */
package com.talvenix.mobile.event;

import com.talvenix.mobile.bean.BankCard;

public class MessageEvent  {

    public String message;
    public String content;
    public int action;
    public int mPosition;
    public BankCard mBankCard;


    public MessageEvent(int action){
        this.action = action;
    }

    public MessageEvent(int action, BankCard bankCard, int position){
        this.action = action;
        mBankCard = bankCard;
        mPosition = position;
    }

    public MessageEvent(int action ,String msg){
        this.action = action;
        this.message = msg;
    }

    public MessageEvent(int action ,String msg,String content){
        this.action = action;
        this.message = msg;
        this.content = content;
    }


}
