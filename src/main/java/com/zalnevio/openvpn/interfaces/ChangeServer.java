/*
 * A callback with two actions: switch to a given Server, or stop.
 */
package com.zalnevio.openvpn.interfaces;

import com.zalnevio.openvpn.model.Server;

public interface ChangeServer {
    void newServer(Server newServer);

    void stopServer();
}
