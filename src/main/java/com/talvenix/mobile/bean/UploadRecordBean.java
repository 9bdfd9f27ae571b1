/*
 * Holds a three-level record tree. An UploadRecordBean carries rstcode, rstmsg and a list of
 * DatalistBean entries, each DatalistBean carries its own values plus a list of DetailsBean
 * entries, and each DetailsBean is a flat set of values. None of the classes computes anything:
 * every getter returns the stored field and every setter overwrites it. Lists therefore pass by
 * reference, and no order of calls is required. The toString overrides on the outer and innermost
 * levels build text dumps of their fields.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves rstcode, rstmsg and datalist
 * null until their setters run.
 */
public class UploadRecordBean {

    private String rstcode;
    private String rstmsg;
    /**
     * Stays null until setDatalist is called, and nothing here substitutes an empty list. Code
     * that iterates getDatalist() must therefore handle null as well as an empty list.
     */
    private List<DatalistBean> datalist;

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    /**
     * Returns the same List instance that was stored, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // The datalist part relies on List.toString, which calls toString on each element.
        // DatalistBean does not override toString, so each entry prints as its class name and hash
        // code rather than its fields or nested details. A null datalist prints as null.
        return "UploadRecordBean{" +
                "rstcode='" + rstcode + '\'' +
                ", rstmsg='" + rstmsg + '\'' +
                ", datalist=" + datalist +
                '}';
    }

    /**
     * Middle level of the tree. It repeats checkflag, custno, inputtime, matetype and
     * matetypedesc, which also exist on DetailsBean. The two levels store them independently, and
     * no method here keeps them in step.
     */
    public static class DatalistBean {

        private String checkflag;
        private String custno;
        private String inputtime;
        private String matetype;
        private String matetypedesc;
        /**
         * Null until setDetails runs. Like datalist above, the getter and setter pass this list by
         * reference, so edits through either side affect the same list.
         */
        private List<DetailsBean> details;

        public String getCheckflag() {
            return checkflag;
        }

        public void setCheckflag(String checkflag) {
            this.checkflag = checkflag;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getInputtime() {
            return inputtime;
        }

        public void setInputtime(String inputtime) {
            this.inputtime = inputtime;
        }

        public String getMatetype() {
            return matetype;
        }

        public void setMatetype(String matetype) {
            this.matetype = matetype;
        }

        public String getMatetypedesc() {
            return matetypedesc;
        }

        public void setMatetypedesc(String matetypedesc) {
            this.matetypedesc = matetypedesc;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Leaf level of the tree. Most values are Strings, but id and refid are int and
         * topholdsamt is double. Those three start at 0 and 0.0 instead of null and cannot express
         * an absent value.
         */
        public static class DetailsBean {

            private String adviceid;
            private String attachment;
            private String authtype;
            private String checkflag;
            private String checkflagdesc;
            private String checkor;
            private String custno;
            private String holddate;
            /**
             * Because id is a primitive int, a record whose id was never set reports 0, which
             * callers cannot tell apart from a real id of 0.
             */
            private int id;
            private String inputtime;
            private String ip;
            private String matetype;
            private String matetypedesc;
            private String mctcode;
            private String mctfrom;
            private int refid;
            private String summary;
            /**
             * As a double, topholdsamt is subject to binary floating-point rounding. For example,
             * 0.1 plus 0.2 yields 0.30000000000000004, so exact equality checks on summed amounts
             * can fail.
             */
            private double topholdsamt;
            private String url;

            public String getAdviceid() {
                return adviceid;
            }

            public void setAdviceid(String adviceid) {
                this.adviceid = adviceid;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public String getAuthtype() {
                return authtype;
            }

            public void setAuthtype(String authtype) {
                this.authtype = authtype;
            }

            public String getCheckflag() {
                return checkflag;
            }

            public void setCheckflag(String checkflag) {
                this.checkflag = checkflag;
            }

            public String getCheckflagdesc() {
                return checkflagdesc;
            }

            public void setCheckflagdesc(String checkflagdesc) {
                this.checkflagdesc = checkflagdesc;
            }

            public String getCheckor() {
                return checkor;
            }

            public void setCheckor(String checkor) {
                this.checkor = checkor;
            }

            public String getCustno() {
                return custno;
            }

            public void setCustno(String custno) {
                this.custno = custno;
            }

            public String getHolddate() {
                return holddate;
            }

            public void setHolddate(String holddate) {
                this.holddate = holddate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInputtime() {
                return inputtime;
            }

            public void setInputtime(String inputtime) {
                this.inputtime = inputtime;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getMatetype() {
                return matetype;
            }

            public void setMatetype(String matetype) {
                this.matetype = matetype;
            }

            public String getMatetypedesc() {
                return matetypedesc;
            }

            public void setMatetypedesc(String matetypedesc) {
                this.matetypedesc = matetypedesc;
            }

            public String getMctcode() {
                return mctcode;
            }

            public void setMctcode(String mctcode) {
                this.mctcode = mctcode;
            }

            public String getMctfrom() {
                return mctfrom;
            }

            public void setMctfrom(String mctfrom) {
                this.mctfrom = mctfrom;
            }

            public int getRefid() {
                return refid;
            }

            public void setRefid(int refid) {
                this.refid = refid;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public double getTopholdsamt() {
                return topholdsamt;
            }

            public void setTopholdsamt(double topholdsamt) {
                this.topholdsamt = topholdsamt;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // Lists all nineteen fields in declaration order. String values are wrapped in
                // single quotes while id, refid and topholdsamt are not. A null String prints as
                // the text null inside the quotes, so null and the literal word are
                // indistinguishable in the output.
                return "DetailsBean{" +
                        "adviceid='" + adviceid + '\'' +
                        ", attachment='" + attachment + '\'' +
                        ", authtype='" + authtype + '\'' +
                        ", checkflag='" + checkflag + '\'' +
                        ", checkflagdesc='" + checkflagdesc + '\'' +
                        ", checkor='" + checkor + '\'' +
                        ", custno='" + custno + '\'' +
                        ", holddate='" + holddate + '\'' +
                        ", id=" + id +
                        ", inputtime='" + inputtime + '\'' +
                        ", ip='" + ip + '\'' +
                        ", matetype='" + matetype + '\'' +
                        ", matetypedesc='" + matetypedesc + '\'' +
                        ", mctcode='" + mctcode + '\'' +
                        ", mctfrom='" + mctfrom + '\'' +
                        ", refid=" + refid +
                        ", summary='" + summary + '\'' +
                        ", topholdsamt=" + topholdsamt +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
