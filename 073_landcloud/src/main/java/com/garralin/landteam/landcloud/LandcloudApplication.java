package com.garralin.landteam.landcloud;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * The land-cloud program: the landcloud core and foundation parts and the area parts that run in it
 * (cloudquery, customtask, patrolclue, onemap, ...), all under com.garralin.landteam.
 */
@SpringBootApplication(scanBasePackages = "com.garralin.landteam")
@EntityScan("com.garralin.landteam")
@EnableJpaRepositories("com.garralin.landteam")
@MapperScan(basePackages = "com.garralin.landteam", markerInterface = tk.mybatis.mapper.common.Mapper.class)
@EnableScheduling
public class LandcloudApplication {

    public static void main(String[] args) {
        SpringApplication.run(LandcloudApplication.class, args);
    }

    /**
     * The MyBatis mappers that are plain interfaces (statements in XML beside them), not tk mappers.
     */
    @Configuration
    @MapperScan("com.garralin.landteam.landcloud.multitask.mapper")
    static class PlainMappers {
    }

    /**
     * The working folders that the settings name, made at start so that the jobs can write there on a new machine.
     */
    @Configuration
    static class WorkingFolders {
        WorkingFolders(Environment environment) throws IOException {
            for (String folder : new String[] {"project.uploadDir", "project.submitDir", "project.tempDir",
                    "project.downloadDir", "project.import.exchange"}) {
                Files.createDirectories(Paths.get(environment.getRequiredProperty(folder)));
            }
        }
    }
}
