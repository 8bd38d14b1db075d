package com.zalvovio.callernamelocation.BankingService;

/**
 * One row of the bundled bank database: id, name, balance-enquiry number, customer-care number
 * and logo drawable name.
 */
public class BankItem {
    private String id;
    private String bankName;
    private String enquiry;
    private String customer;
    private String image;

    public BankItem(String id, String bankName, String enquiry, String customer, String image) {
        this.id = id;
        this.bankName = bankName;
        this.enquiry = enquiry;
        this.customer = customer;
        this.image = image;
    }

    public String getBankName() {
        return bankName;
    }

    public String getEnquiry() {
        return enquiry;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImage() {
        return image;
    }
}
