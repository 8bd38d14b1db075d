/*
 * Shows CPU, telephony and network details as the second device-info page. onCreateView inflates
 * the layout, hands two frame containers to the native ad loaders, looks up the labels and
 * registers a service-state listener that writes a state name into one label; onDestroyView
 * unregisters that listener. onResume refills the other labels on each resume using helpers that
 * read sysfs CPU entries, Build ABI fields, the telephony manager and the network interfaces.
 * telephonyManager is assigned only in onCreateView, and onResume, roamingStatus, phoneTypeName
 * and onDestroyView all rely on it, so they depend on the view having been created first.
 */
package com.zalvovio.callernamelocation.DeviceInfo;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceSpecsFragment extends Fragment {


    /**
     * Read from the arguments in onCreate; both stay null when no arguments were supplied.
     */
    private String param1;
    private String param2;

    public DeviceSpecsFragment() {

    }
    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }
    /**
     * Shared by the listener registration, the unregistration in onDestroyView and the label fill
     * in onResume.
     */
    TelephonyManager telephonyManager;
    PhoneStateListener serviceStateListener;
    TextView countryText;
    TextView operatorText;
    TextView networkTypeText;

    TextView ipAddressText;
    TextView wifiAddressText;
    TextView roamingText;
    TextView serviceStateText;
    /**
     * Holds the name of the last reported service state; it stays null until the first callback
     * arrives.
     */
    public String serviceStateName;
    TextView coreCountText;

    TextView maxFrequencyText;
    TextView cpuAbiText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_device_info_page2, container, false);

        // Both ad containers are passed to the loader helpers together with the host activity.
        FrameLayout adContainerView=(FrameLayout)rootView.findViewById(R.id.nativebanner);
        NativeAdLargeLoader.loadNativeAdLarge(getActivity(), adContainerView);

        FrameLayout bannerContainer=(FrameLayout)rootView.findViewById(R.id.nativebanner3);
        NativeAdSmallLoader.loadNativeAdSmall(getActivity(), bannerContainer);


        coreCountText =rootView.findViewById(R.id.core);
        maxFrequencyText=rootView.findViewById(R.id.max_frequency);
        cpuAbiText=rootView.findViewById(R.id.instruction_set);
        networkTypeText=rootView.findViewById(R.id.network_type);

        ipAddressText=rootView.findViewById(R.id.ip_add);
        wifiAddressText=rootView.findViewById(R.id.wifi_add);

        operatorText=rootView.findViewById(R.id.operator);
        countryText=rootView.findViewById(R.id.country);
        roamingText=rootView.findViewById(R.id.roaming);
        serviceStateText=rootView.findViewById(R.id.service_state);
        // Fetched anew on each view creation, so it is reassigned if the view is rebuilt.
        telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // A new listener is registered on every call of this method and removed in onDestroyView.
        // Each service-state callback updates the public serviceStateName and the label.
        telephonyManager.listen(serviceStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);

                // Each of the four known state constants is shown under its own name, and any
                // other value becomes "Unknown".
                switch (serviceState.getState()) {
                    case ServiceState.STATE_EMERGENCY_ONLY :
                        serviceStateName = "STATE_EMERGENCY_ONLY";
                        // The null check keeps the update harmless when the layout has no
                        // service_state view.
                        if (serviceStateText!=null){
                            serviceStateText.setText(serviceStateName);
                        }
                        break;

                    case ServiceState.STATE_IN_SERVICE :
                        serviceStateName = "STATE_IN_SERVICE";
                        if (serviceStateText!=null){
                            serviceStateText.setText(serviceStateName);
                        }
                        break;

                    case ServiceState.STATE_OUT_OF_SERVICE :
                        serviceStateName = "STATE_OUT_OF_SERVICE";
                        if (serviceStateText!=null){
                            serviceStateText.setText(serviceStateName);
                        }
                        break;

                    case ServiceState.STATE_POWER_OFF :
                        serviceStateName = "STATE_POWER_OFF";
                        if (serviceStateText!=null){
                            serviceStateText.setText(serviceStateName);
                        }
                        break;

                    default:
                        serviceStateName = "Unknown";
                        if (serviceStateText!=null){
                            serviceStateText.setText(serviceStateName);
                        }
                        break;
                }

            }}, PhoneStateListener.LISTEN_SERVICE_STATE);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // LISTEN_NONE with the same listener instance stops its callbacks, so the listener no
        // longer writes to labels of a destroyed view.
        telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);


    }



    @Override
    public void onResume() {
        super.onResume();
        Log.d("Add", "Add id coming 11");

        if (coreCountText!=null){
            // Core count comes from the sysfs directory scan in cpuCoreCount, with 1 as its
            // fallback.
            coreCountText.setText(String.valueOf(cpuCoreCount()));
        }
        if (cpuAbiText!=null){
            cpuAbiText.setText(cpuAbi());
        }



        // load starts empty, so if the file cannot be opened or read, the label shows just "Hz".
        RandomAccessFile reader = null;
        String load = "";

        try {
            // Only the first line of cpu0's entry is read, and it is shown unchanged with "Hz"
            // appended.
            reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            load = reader.readLine();
            reader.close();
        } catch (Exception ex) {
        }
        // The rest is filled whether or not the frequency file could be read.
        if (operatorText!=null){
            // Operator name and country ISO code come straight from the telephony manager.
            operatorText.setText(telephonyManager.getNetworkOperatorName());
        }
        if (countryText!=null){
            countryText.setText(telephonyManager.getNetworkCountryIso());
        }
        if (maxFrequencyText!=null){
            maxFrequencyText.setText(load+"Hz");
        }
        if (networkTypeText!=null){
            networkTypeText.setText(phoneTypeName());

        }

        if (roamingText!=null){
            roamingText.setText(roamingStatus());
        }

        if (ipAddressText!=null){
            // true limits the result to IPv4, so a device with only IPv6 addresses shows an empty
            // label.
            ipAddressText.setText(ipAddress(true));
        }
        if (wifiAddressText!=null){
            // Only the interface named wlan0 (case ignored) is looked up.
            wifiAddressText.setText(macAddress("wlan0"));
        }

    }

    /**
     * Returns the hardware address of the first interface whose name matches interfaceName,
     * ignoring case. A null interfaceName takes the very first interface. Returns "" if none
     * matches or an exception occurs, and "No H/W" if the interface reports no address.
     */
    public String macAddress(String interfaceName) {
        String strDefaultMacAddress;


        try {
            strDefaultMacAddress = "";
            for (NetworkInterface nwIF : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // With a name given, interfaces whose name differs are skipped.
                if (interfaceName != null && !nwIF.getName().equalsIgnoreCase(interfaceName)) continue;

                byte[] macBytes = nwIF.getHardwareAddress();
                if (macBytes == null) {
                    strDefaultMacAddress = "No H/W";
                } else {
                    StringBuilder addrStr = new StringBuilder();
                    for (int mbIndex = 0; mbIndex < macBytes.length; mbIndex++)
                        addrStr.append(String.format("%02X:", macBytes[mbIndex]));
                    // The trailing colon is trimmed, turning "0A:FF:" into "0A:FF"; an empty
                    // address array leaves an empty string.
                    if (addrStr.length() > 0) addrStr.deleteCharAt(addrStr.length() - 1);
                    strDefaultMacAddress = addrStr.toString();
                }
                // The loop stops at the first interface that passes the name filter, so later
                // matches are ignored.
                break;
            }
            return strDefaultMacAddress;
        } catch (Exception e) {

            return "";
        }
    }


    /**
     * Returns the first non-loopback address of any interface: IPv4 only when useIPv4 is set,
     * otherwise of either family. Returns "" if none exists or enumeration fails.
     */
    public String ipAddress(boolean useIPv4) {
        String strDefaultIPAddress;


        try {
            strDefaultIPAddress = "";
                    for (Enumeration<NetworkInterface> nwIFs = NetworkInterface.getNetworkInterfaces(); nwIFs.hasMoreElements(); ) {
                        NetworkInterface nwIF = nwIFs.nextElement();
                        for (Enumeration<InetAddress> iAddrs = nwIF.getInetAddresses(); iAddrs.hasMoreElements(); ) {
                            InetAddress iAddr = iAddrs.nextElement();
                            if (iAddr.isLoopbackAddress()) continue;

                            strDefaultIPAddress = iAddr.getHostAddress();
                            // An IPv4 address is returned at once, whatever useIPv4 is.
                            if (InetAddressUtils.isIPv4Address(strDefaultIPAddress))
                                return strDefaultIPAddress;
                            // In IPv4-only mode a non-IPv4 address is cleared and skipped, so the
                            // result stays "" when no IPv4 address exists.
                            if (useIPv4) {
                                strDefaultIPAddress = "";
                                continue;
                            }
                            int delim = strDefaultIPAddress.indexOf('%'); // drop ip6 zone suffix
                            // For example "fe80::1%wlan0" is returned as "fe80::1"; an address
                            // without '%' is returned as it is.
                            return delim < 0 ? strDefaultIPAddress : strDefaultIPAddress.substring(0, delim);
                        }
                    }



        } catch (Exception e) {
            strDefaultIPAddress = "";
        }
        // Reached only when no address was returned in the loop, so the value here is always "".
        return strDefaultIPAddress;
    }



    /**
     * Uses telephonyManager, so it must run after onCreateView has assigned it.
     */
    private String roamingStatus(){
        return telephonyManager.isNetworkRoaming()?"In Roaming":"Not Roaming";

    }



    /**
     * Phone types other than CDMA, GSM and NONE fall through the switch and give an empty string.
     */
    private String phoneTypeName() {
        String typeName = "";
        switch (telephonyManager.getPhoneType()) {
            case (TelephonyManager.PHONE_TYPE_CDMA):
                typeName = "CDMA";
                break;
            case (TelephonyManager.PHONE_TYPE_GSM):
                typeName = "GSM";
                break;
            case (TelephonyManager.PHONE_TYPE_NONE):
                typeName = "NONE";
                break;
        }
        return typeName;
    }

    private String cpuAbi() {
        String cpuAbiStr = Build.CPU_ABI;
        // The secondary ABI is appended only on API level FROYO or later and when it is non-null
        // and not UNKNOWN, giving for example "armeabi-v7a, armeabi".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO &&
                Build.CPU_ABI2 != null && !Build.CPU_ABI2.equals(Build.UNKNOWN)) {
            cpuAbiStr += ", " + Build.CPU_ABI2;
        }
        return cpuAbiStr;
    }
    /**
     * Counts entries in /sys/devices/system/cpu whose whole name is "cpu" followed by digits, with
     * 1 as the fallback.
     */
    private int cpuCoreCount() {
        int coreCount = 1;
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    //Return true if it matches
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            });
            //The number of cores is the number of device files we found
            coreCount = files.length;
        }
        catch (Exception e) {
            //On exception return 1 core
        }
        return coreCount;
    }



}
