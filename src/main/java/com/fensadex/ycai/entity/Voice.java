/*
 * Three levels of nesting: a Voice holds ws entries, each WSBean holds cw entries, and each CWBean
 * holds one string w.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Voice implements Serializable {

    public ArrayList<WSBean> ws;

    public static class WSBean implements Serializable{
        public ArrayList<CWBean> cw;
    }

    public static class CWBean implements Serializable{
        public String w;
    }
}
