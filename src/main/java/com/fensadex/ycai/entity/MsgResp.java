/*
 * Response extending BaseResult whose data carries an answer, the question, related questions and
 * a source reference.
 */
package com.fensadex.ycai.entity;

import com.fensadex.libnetwork.BaseResult;

import java.io.Serializable;
import java.util.UUID;

public class MsgResp extends BaseResult {

    public MsgData data;


    /**
     * Fills data with fixed sample text plus a random UUID in the answer, so each call gives a
     * different answer and always exactly two related questions.
     */
    public void test(String text) {
        data = new MsgData();
        data.problem = text;
        data.answer = "随机回答UUID+" + UUID.randomUUID().toString();
        data.sourceReference = "这块是来源数据";
        data.relevanceProblem = new String[2];
        data.relevanceProblem[0] = "关联问题1111";
        data.relevanceProblem[1] = "关联问题2222";
    }

    public static class MsgData implements Serializable {
        public String answer;
        public String problem;
        public String[] relevanceProblem;
        public String sourceReference;
    }


}
