/*
 * Read-only view of one saved user invoice: type, header and content codes as ints, personal or
 * company details, bank data, and a region path from province down to county. Nothing here checks
 * which fields apply to which invoice type.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 用户发票
 */
public class OrderInvoiceBean {

    private int ygfUserInvoiceId;
    /**
     * Coded values held as ints; their meaning is set by the server, not by this class.
     */
    private int devoiceType;
    private int devoiceHead;
    private int contentType;
    private String personName;
    private String personPhone;
    private String companyName;
    private String identifier;
    private String address;
    private String bankName;
    /**
     * The bank account is a String, so leading zeros and long digit runs are kept exactly as sent.
     */
    private String bankAccount;
    private String personAddressDetail;
    /**
     * Province, city and county names are display text; countyId is the only numeric region key
     * kept.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private int countyId;

    public int getYgfUserInvoiceId() {
        return ygfUserInvoiceId;
    }

    public int getDevoiceType() {
        return devoiceType;
    }

    public int getDevoiceHead() {
        return devoiceHead;
    }

    public int getContentType() {
        return contentType;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddress() {
        return address;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getPersonAddressDetail() {
        return personAddressDetail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public int getCountyId() {
        return countyId;
    }
}
