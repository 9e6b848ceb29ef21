// Stand-in for the host server: the extensions of a type are the Spring beans of that type.
package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class PluginRegistry implements ApplicationContextAware {
    private ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }

    public <T> List<T> getExtensionList(Class<T> type) {
        return new ArrayList<>(context.getBeansOfType(type).values());
    }
}
