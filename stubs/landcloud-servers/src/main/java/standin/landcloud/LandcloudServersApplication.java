/* Stand-in for the outside servers landcloud's services call (atlas analysis, onemap's analysis queries, fczx drone and honeycomb servers, file-exchange gateway, spatial split, IM, push and SMS gateways): the program that serves them all. */
package standin.landcloud;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class LandcloudServersApplication {

    public static void main(String[] args) {
        SpringApplication.run(LandcloudServersApplication.class, args);
    }
}
