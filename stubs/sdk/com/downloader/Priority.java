// Stand-in for PRDownloader's Priority (see PRDownloader.java): recorded, not used for ordering.
package com.downloader;

public enum Priority { LOW, MEDIUM, HIGH, IMMEDIATE }
