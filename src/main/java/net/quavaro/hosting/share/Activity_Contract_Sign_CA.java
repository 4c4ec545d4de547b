package net.quavaro.hosting.share;

/**
 * The CA electronic contract under the name the centralized detail starts: it is
 * Activity_Contract_Sign_RRL, which reads the same extras (contractid, tenantsid, tenantsphone,
 * leasetype, isface, isuploadpapers, isaudit, iscompanysign, issend, issign, isuploadedpic).
 */
public class Activity_Contract_Sign_CA extends Activity_Contract_Sign_RRL {
}
