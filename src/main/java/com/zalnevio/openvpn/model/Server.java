/*
 * Immutable holder for one VPN server, read only through getters; SharedPreference saves and
 * restores it.
 */
package com.zalnevio.openvpn.model;

/**
 * A VPN server: its country, flag image URL, .ovpn file and the credentials of that file.
 */
public class Server {
    private String country;
    private String flagUrl;
    /**
     * The .ovpn file name, such as unitedkingdom.ovpn for the default server; the two fields below
     * are the login for that profile.
     */
    private String ovpn;
    private String ovpnUserName;
    private String ovpnUserPassword;

    public Server(String country, String flagUrl, String ovpn, String ovpnUserName, String ovpnUserPassword) {
        this.country = country;
        this.flagUrl = flagUrl;
        this.ovpn = ovpn;
        this.ovpnUserName = ovpnUserName;
        this.ovpnUserPassword = ovpnUserPassword;
    }

    public String getCountry() {
        return country;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getOvpn() {
        return ovpn;
    }

    public String getOvpnUserName() {
        return ovpnUserName;
    }

    public String getOvpnUserPassword() {
        return ovpnUserPassword;
    }
}
