// Stand-in for the video engine SDK (com.alvaza.AlvaZa): the engine's registry of MV resources. An MV
// folder gets an id; its head/tail lengths are not read (0).
package com.alvaza;

import com.alvaza.models.MVInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AlvaZa {
    private static final Map<String, MVInfo> MVS = new HashMap<>();

    public static synchronized MVInfo registerMV(String path) throws IOException {
        if (!new File(path).exists()) throw new FileNotFoundException(path);
        MVInfo info = MVS.get(path);
        if (info == null) {
            info = new MVInfo(MVS.size() + 1, 0, 0);
            MVS.put(path, info);
        }
        return info;
    }
}
