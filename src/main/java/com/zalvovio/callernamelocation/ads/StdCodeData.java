package com.zalvovio.callernamelocation.ads;

/**
 * Indian cities and their STD codes without the leading 0. The two arrays are index-aligned:
 * stdCodes[i] is the code of cityNames[i].
 */
public class StdCodeData {

    public static String[] cityNames = {
            "Delhi", "Mumbai", "Kolkata", "Chennai", "Bangalore", "Hyderabad", "Ahmedabad", "Pune",
            "Jaipur", "Lucknow", "Kanpur", "Nagpur", "Indore", "Bhopal", "Patna", "Surat",
            "Vadodara", "Chandigarh", "Coimbatore", "Kochi", "Thiruvananthapuram", "Guwahati",
            "Bhubaneswar", "Varanasi", "Agra", "Amritsar", "Ludhiana", "Madurai", "Visakhapatnam",
            "Mysore", "Dehradun", "Shimla", "Jammu", "Ranchi", "Raipur", "Panaji"
    };

    public static String[] stdCodes = {
            "11", "22", "33", "44", "80", "40", "79", "20",
            "141", "522", "512", "712", "731", "755", "612", "261",
            "265", "172", "422", "484", "471", "361",
            "674", "542", "562", "183", "161", "452", "891",
            "821", "135", "177", "191", "651", "771", "832"
    };
}
