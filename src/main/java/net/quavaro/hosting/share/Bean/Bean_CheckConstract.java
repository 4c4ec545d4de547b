package net.quavaro.hosting.share.Bean;

/**
 * The reply of CONSTRACT_CA_CHECK (auditing a CA contract): status "0" on success; contractId is
 * null when the contract is closed by the audit.
 */
public class Bean_CheckConstract {
    private String status;
    private String msg;
    private String contractId;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getContractId() {
        return contractId;
    }
}
