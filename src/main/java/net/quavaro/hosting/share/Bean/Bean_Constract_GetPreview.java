package net.quavaro.hosting.share.Bean;

/**
 * The reply of the CA contract views and links (CONSTRACT_CA_PREVIEW, CONSTRACT_CA_GETSHAREURL,
 * CONSTRACT_CA_GETDOWNLOADURL): status "0" on success, the page or link, the tenant's email,
 * whether the sign link was sent (issend 1) and the signing state (signstatus "2": the tenant
 * has signed).
 */
public class Bean_Constract_GetPreview {
    private String status;
    private String msg;
    private String url;
    private String email;
    private String attachment_url;
    private String contract_url;
    private int issend;
    private String signstatus;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }

    public String getAttachment_url() {
        return attachment_url;
    }

    public String getContract_url() {
        return contract_url;
    }

    public int getIssend() {
        return issend;
    }

    public String getSignstatus() {
        return signstatus;
    }
}
