package com.unicom.ptcard.security;

/** Owner type of PlatformHostnameVerifier; nothing else of it is used. */
class NetworkClient {
}
