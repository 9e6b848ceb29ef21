// Stand-in for the host server: runs a cascade through the extension beans; a resource's children act before the resource itself.
package org.fenlario.core.cascade;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CascadeFacade {
    @Autowired
    private PluginRegistry pluginRgty;

    public void asyncCascade(String actionCode, String issuer, Object context, Completion completion) {
        asyncCascade(new CascadeAction().setActionCode(actionCode).setRootIssuer(issuer)
                .setParentIssuer(issuer).setParentIssuerContext(context), completion);
    }

    // The action's parent issuer is the resource acted on: its own extension runs (children first);
    // a resource with no extension of its own hands the action to its children as it is.
    public void asyncCascade(CascadeAction action, Completion completion) {
        List<AbstractAsyncCascadeExtension> own = extensions().stream()
                .filter(ext -> ext.getCascadeResourceName().equals(action.getParentIssuer()))
                .collect(Collectors.toList());
        if (own.isEmpty()) {
            runChildren(action.getParentIssuer(), action, completion);
        } else {
            runAll(own, action, completion);
        }
    }

    private List<AbstractAsyncCascadeExtension> extensions() {
        return pluginRgty.getExtensionList(AbstractAsyncCascadeExtension.class);
    }

    private void runChildren(String resourceName, CascadeAction action, Completion completion) {
        runAll(extensions().stream().filter(ext -> ext.getEdgeNames().contains(resourceName)).collect(Collectors.toList()),
                action, completion);
    }

    // One extension after the other; the first failure ends the cascade.
    private void runAll(List<AbstractAsyncCascadeExtension> exts, CascadeAction action, Completion completion) {
        new While<>(exts).step((ext, whileCompletion) -> run(ext, action, new Completion(whileCompletion) {
            @Override
            public void success() {
                whileCompletion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                whileCompletion.addError(errorCode);
                whileCompletion.allDone();
            }
        }), 1).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    completion.success();
                } else {
                    completion.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }

    private void run(AbstractAsyncCascadeExtension ext, CascadeAction action, Completion completion) {
        CascadeAction childAction = ext.createActionForChildResource(action);
        if (childAction == null) {
            cascadeOn(ext, action, completion);
            return;
        }
        runChildren(ext.getCascadeResourceName(), childAction, new Completion(completion) {
            @Override
            public void success() {
                cascadeOn(ext, action, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    // What @AsyncSafe promises: a throw fails the completion.
    private void cascadeOn(AbstractAsyncCascadeExtension ext, CascadeAction action, Completion completion) {
        try {
            ext.asyncCascade(action, completion);
        } catch (RuntimeException e) {
            completion.fail(Platform.errorOf(e));
        }
    }
}
