/*
 * Starts the platform server on a random port, then before each test starts a separate Spring Boot
 * client, closing it after the test. The client's auto-configuration supplies the
 * FileStorageService that sends calls to that server. Tests upload through that service and read
 * files back with a plain HTTP GET on the URLs it hands out. They also check the batch maps, the
 * bucket a URL is bound to, and that the client does not itself serve the file-storage routes.
 */
package com.garralin.landteam.platform.external.service.filestorage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempRequestDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempUrlDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.FileStorageDto;
import com.garralin.landteam.platform.business.servface.FileStorage.FileStorageService;
import com.garralin.landteam.platform.business.servface.FileStorage.enm.FileStorageEnum;
import com.garralin.landteam.platform.filestorage.res3.api.file.FilestorageRes3Service;
import com.garralin.platform.standin.PlatformServerApplication;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * The file-storage adapter in a client program (its auto-configuration and settings) against the
 * stand-in file-storage service started on a random port.
 */
@SpringBootTest(classes = PlatformServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "gw.res3.clients.test-client=test-secret")
class FileStorageServiceImplTest {

    @LocalServerPort
    private int port;

    private ConfigurableApplicationContext client;

    private FileStorageService files;

    @BeforeEach
    void startClient() {
        // Port 0 makes the client take a free port of its own, and DataSource auto-configuration
        // is excluded. The provider URL points at this test's server, and the id and secret are
        // the test-client pair that server is given in the @SpringBootTest properties.
        client = new SpringApplicationBuilder(Client.class).run("--server.port=0",
                "--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration",
                "--spring.mvc.pathmatch.matching-strategy=ant_path_matcher",
                "--gw.res3.providers.platform-res3client.url=http://127.0.0.1:" + port,
                "--gw.res3.providers.platform-res3client.client-id=test-client",
                "--gw.res3.providers.platform-res3client.client-secret=test-secret");
        files = client.getBean(FileStorageService.class);
    }

    @AfterEach
    void stopClient() {
        // Stops the client's web server and beans so the next test starts with a new client.
        client.close();
    }

    /**
     * RestTemplate throws HttpClientErrorException on a 4xx answer, so an unreadable URL fails the
     * test here.
     */
    private static byte[] read(String url) {
        return new RestTemplate().getForObject(URI.create(url), byte[].class);
    }

    /**
     * Stores the text as a UTF-8 text/plain file under path icons in bucket 应用图标, so its key is
     * icons/ plus the name.
     */
    private FileStorageDto upload(String name, String text) {
        return files.saveFileInfo(new MockMultipartFile("file", name, "text/plain", text.getBytes(StandardCharsets.UTF_8)),
                "icons", FileStorageEnum.应用图标);
    }

    @Test
    void uploadsMultipartFilesAndFiles(@TempDir Path dir) throws Exception {
        String url = files.saveFile(new MockMultipartFile("file", "a.png", "image/png", new byte[]{1, 2}), "icons", FileStorageEnum.应用图标);
        // A second upload with the same path and name gives the same URL.
        assertEquals(url, files.saveFileInfo(new MockMultipartFile("file", "a.png", "image/png", new byte[]{1, 2}), "icons",
                FileStorageEnum.应用图标).getUrl());
        File local = Files.write(dir.resolve("b.txt"), "本地文件".getBytes(StandardCharsets.UTF_8)).toFile();
        files.saveFile(local, "docs", FileStorageEnum.应用图标);

        FileStorageDto info = upload("c.txt", "三个字");
        assertEquals("icons/c.txt", info.getFileKey());
        assertEquals(FileStorageEnum.应用图标.getCode(), info.getBucketName());
        // 三个字 is three characters of three UTF-8 bytes each: 3 × 3 = 9.
        assertEquals(9L, info.getFileSize());
        // The File overload used path docs and the file's own name, so b.txt is read back under
        // docs/b.txt with its bytes unchanged.
        assertArrayEquals("本地文件".getBytes(StandardCharsets.UTF_8), read(files.getDownloadUrl("docs/b.txt")));
    }

    @Test
    void temporaryUrls() {
        upload("d.txt", "dee");
        upload("e.txt", "ee");
        assertArrayEquals("dee".getBytes(), read(files.generatePresignedUrl("icons/d.txt", FileStorageEnum.应用图标)));
        assertEquals("https://cdn.example/icon.png", files.generatePresignedUrl("https://cdn.example/icon.png", FileStorageEnum.应用图标));

        BatchTempRequestDto batch = new BatchTempRequestDto();
        batch.setBucketName(FileStorageEnum.应用图标.getCode());
        batch.setFileKeys(Arrays.asList("icons/d.txt", "icons/e.txt"));
        batch.setExpire(60L);
        Map<String, BatchTempUrlDto> urls = files.generatePresignedUrlWithBatch(batch);
        // The map holds one entry per requested key, keyed by that key, hence size 2.
        assertArrayEquals("ee".getBytes(), read(urls.get("icons/e.txt").getUrl()));
        assertEquals(2, urls.size());
    }

    @Test
    void aTemporaryUrlIsForTheFilesBucketOnly() {
        // Uploads straight into other-bucket under path icons, so the key icons/f.txt exists, but
        // not in bucket 应用图标.
        client.getBean(FilestorageRes3Service.class)
                .upload(new MockMultipartFile("file", "f.txt", "text/plain", "eff".getBytes()), "other-bucket", "icons");
        HttpClientErrorException notThere = assertThrows(HttpClientErrorException.class,
                () -> files.generatePresignedUrl("icons/f.txt", FileStorageEnum.应用图标));
        assertEquals(404, notThere.getRawStatusCode());
    }

    @Test
    void downloadUrls() {
        upload("g.txt", "gee");
        upload("h.txt", "aitch");
        assertArrayEquals("gee".getBytes(), read(files.getDownloadUrl("icons/g.txt")));
        BatchTempRequestDto batch = new BatchTempRequestDto();
        // No bucket name is set: the download batch call resolves the keys without one.
        batch.setFileKeys(Arrays.asList("icons/g.txt", "icons/h.txt"));
        Map<String, String> urls = files.getDownloadUrlWithBatch(batch);
        assertArrayEquals("aitch".getBytes(), read(urls.get("icons/h.txt")));
    }

    @Test
    void theClientDoesNotServeTheFileStorageRoutes() {
        // The client was started on port 0, so its actual port is read from its web server.
        String clientUrl = "http://127.0.0.1:" + ((ServletWebServerApplicationContext) client).getWebServer().getPort();
        HttpClientErrorException notServed = assertThrows(HttpClientErrorException.class,
                () -> new RestTemplate().postForObject(clientUrl + "/res3/filestorage/generatePresignedUrl", null, String.class));
        assertEquals(404, notServed.getRawStatusCode());
    }

    @EnableAutoConfiguration
    static class Client {
        /** Taken before the client maps its routes, so the SDK bean is its proxy by then. */
        @Autowired
        private FileStorageService files;
    }
}
