/* Stand-in for the platform file-storage service: the object URLs it hands out, GET /fsc/object. */
package com.garralin.platform.standin.filestorage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FileObjectController {

    @Autowired
    private FilestorageRes3ServiceImpl filestorage;

    @GetMapping("/fsc/object")
    public ResponseEntity<byte[]> object(String bucketName, String fileKey, Long expires, String signature) {
        return filestorage.read(bucketName, fileKey, expires, signature);
    }
}
