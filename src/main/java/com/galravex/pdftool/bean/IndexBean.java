/*
 * Holds a nested data record as plain mutable fields: a top-level message and code plus one
 * DataDTO whose values are set and read only through matching getters and setters. No method
 * validates, copies or converts anything; each setter stores exactly what it is given and each
 * getter returns it unchanged.
 */
package com.galravex.pdftool.bean;

public class IndexBean {

    /**
     * Stays null until setData is called, so callers of getData must handle a null result.
     */
    private DataDTO data;
    private String msg;
    /**
     * Boxed Integer, unlike the int fields of DataDTO, so an unset code reads as null rather than
     * 0, and unboxing it to an int then throws NullPointerException.
     */
    private Integer code;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be created without an IndexBean; its int fields default to 0
     * and its String fields to null until set.
     */
    public static class DataDTO {

        private int id;
        private String marketname;
        private String version;
        /**
         * Kept as an int; nothing here interprets it, so any value, including 0 when never set,
         * comes back exactly as stored.
         */
        private int showAd;
        private String splashAd;
        private String insertAd;
        private String excitationAd;
        private int evaluate;
        private int serverconvert;

        private String csjSplashad;
        private String groinsert;
        private String grosplash;

        public String getGrosplash() {
            return grosplash;
        }

        public void setGrosplash(String grosplash) {
            this.grosplash = grosplash;
        }

        public String getGroinsert() {
            return groinsert;
        }

        public void setGroinsert(String groinsert) {
            this.groinsert = groinsert;
        }

        public String getCsjSplashad() {
            return csjSplashad;
        }

        public void setCsjSplashad(String csjSplashad) {
            this.csjSplashad = csjSplashad;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMarketname() {
            return marketname;
        }

        public void setMarketname(String marketname) {
            this.marketname = marketname;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getShowAd() {
            return showAd;
        }

        public void setShowAd(int showAd) {
            this.showAd = showAd;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public void setSplashAd(String splashAd) {
            this.splashAd = splashAd;
        }

        public String getInsertAd() {
            return insertAd;
        }

        public void setInsertAd(String insertAd) {
            this.insertAd = insertAd;
        }

        public String getExcitationAd() {
            return excitationAd;
        }

        public void setExcitationAd(String excitationAd) {
            this.excitationAd = excitationAd;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public int getServerconvert() {
            return serverconvert;
        }

        public void setServerconvert(int serverconvert) {
            this.serverconvert = serverconvert;
        }
    }
}
