package net.quavaro.hosting.share.Bean;

import java.util.List;

/**
 * One page of a house's e-contracts and delivery orders (CONSTRACT_CA_LIST): the page count, and
 * whether the company asks for the tenant's papers.
 */
public class Bean_CAList {
    private String isuploadpapers;
    private int maxPage;
    private List<ResultBean> result;

    public String getIsuploadpapers() {
        return isuploadpapers;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A contract ("delivery" for a delivery order; signtype "normal" or CA) with its second
     * party and its audit, send, face, seal, sign ("0" unsigned) and papers flags.
     */
    public static class ResultBean {
        private String id;
        private String contracttype;
        private String signtype;
        private String secendparty;
        private String tenantsid;
        private String isaudit;
        private String issend;
        private String face;
        private String issigncompany;
        private String issign;
        private String isupload;
        private String addid;

        public String getId() {
            return id;
        }

        public String getContracttype() {
            return contracttype;
        }

        public String getSigntype() {
            return signtype;
        }

        public String getSecendparty() {
            return secendparty;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public String getIsaudit() {
            return isaudit;
        }

        public String getIssend() {
            return issend;
        }

        public String getFace() {
            return face;
        }

        public String getIssigncompany() {
            return issigncompany;
        }

        public String getIssign() {
            return issign;
        }

        public String getIsupload() {
            return isupload;
        }

        public String getAddid() {
            return addid;
        }
    }
}
