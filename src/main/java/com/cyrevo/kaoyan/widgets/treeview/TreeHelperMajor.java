/*
 * Builds a flat list of tree nodes for a two-level subject and major list and decides which nodes
 * are expanded, visible and which icon each shows. getSortedNodes walks each entity and its
 * getMajor children depth first through addNode, then links parents and children by comparing ids
 * and parent ids, then sets each node's icon. filterVisibleNode later keeps the nodes to draw and
 * refreshes their icons from the current expand state. convetData2Node builds the same kind of
 * node list from any object whose fields carry the TreeNodeId, TreeNodePid and TreeNodeLabel
 * annotations.
 */
package com.cyrevo.kaoyan.widgets.treeview;

import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 将数据转换为树形结构数据的helper类
 */
public class TreeHelperMajor {

    /**
     * 传入我们自己的数据，返回树形结构排序后的节点数据
     */
    public static <T> List<NodeMajor> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<NodeMajor> result = new ArrayList<NodeMajor>();
        List<NodeMajor> nodes = new ArrayList<>();

        // Each element is cast to PerfectDataProfessionEntity, so a list of any other type throws
        // ClassCastException.
        for (int i = 0; i < datas.size(); i++) {
            PerfectDataProfessionEntity bean = (PerfectDataProfessionEntity) datas.get(i);
            // A node's parent id is the entity's subjectid.
            NodeMajor nodeRoot = new NodeMajor(bean.getId(), bean.getSubjectid(), bean.getName());
            // The first top-level entry opens expanded; with defaultExpandLevel 0 it is the only
            // one, while 1 or more makes addNode expand every top-level node.
            if (i == 0) {
                nodeRoot.setExpand(true);
            } else {
                nodeRoot.setExpand(false);
            }
            // Level 1 is the top; each getMajor child is added one level deeper right after its
            // parent.
            addNode(bean, nodes, nodeRoot, defaultExpandLevel, 1);
        }
        // Pairs every node with each later node, so each pair is checked once and a link can be
        // found whichever of the two comes first.
        for (int i = 0; i < nodes.size(); i++) {
            NodeMajor bean = nodes.get(i);
            // 在后面的节点中查找子节点或父节点
            for (int j = i + 1; j < nodes.size(); j++) {
                NodeMajor nodeParrent = nodes.get(j);
                // Example: an earlier node with id 5 and parent 0 and a later node with parent 5
                // makes the later one its child; equal parent ids never link.
                if (nodeParrent.getpId() == bean.getId() && nodeParrent.getpId() != bean.getpId()) {
                    // 只有其中一个是顶层节点时才建立父子关系
                    if (nodeParrent.getpId() == 0 || bean.getpId() == 0) {
                        bean.getChildren().add(nodeParrent);
                        nodeParrent.setParent(bean);
                    }
                } else if (nodeParrent.getId() == bean.getpId()) {
                    // The later node is the parent of the earlier one; again one of the two must
                    // have parent id 0.
                    if (nodeParrent.getpId() == 0 || bean.getpId() == 0) {
                        nodeParrent.getChildren().add(bean);
                        bean.setParent(nodeParrent);
                    }
                }
            }
        }
        // 设置图片 初始化
        for (NodeMajor node : nodes) {
            // Icons are set only after linking, since they depend on whether a node has children.
            setNodeIcon(node);
        }

        // The list keeps the depth-first order from addNode, each parent before its children.
        return nodes;
    }

    /**
     * 找出根节点
     */
    private static List<NodeMajor> getRootNodes(List<NodeMajor> nodes) {
        // Keeps the nodes whose isRoot() is true, in list order.
        List<NodeMajor> root = new ArrayList<NodeMajor>();
        for (NodeMajor node : nodes) {
            if (node.isRoot())
                root.add(node);
        }
        return root;
    }

    /**
     * 把可以见的节点找出来
     */
    public static List<NodeMajor> filterVisibleNode(List<NodeMajor> nodes) {
        // Keeps list order, so the visible rows keep the tree's depth-first layout.
        List<NodeMajor> result = new ArrayList<NodeMajor>();
        for (NodeMajor node : nodes) {
            // 如果为跟节点，或者上层目录为展开状态
            if (node.isRoot() || node.isParentExpand()) {
                // Refreshes the icon here because expand state may have changed since the nodes
                // were built.
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 通过注解反射把数据转换为节点，并建立父子关系
     */
    private static <T> List<NodeMajor> convetData2Node(List<T> datas)
            throws IllegalArgumentException, IllegalAccessException {
        // Fields are read by reflection, so each id and parent id field must hold an int and each
        // label field a String, or get throws.
        List<NodeMajor> nodes = new ArrayList<NodeMajor>();
        for (T t : datas) {
            // -1 marks a value not yet found; a field holding -1 itself keeps the scan going.
            int id = -1;
            int pid = -1;
            String label = null;
            Class<? extends Object> clazz = t.getClass();
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field f : declaredFields) {
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    f.setAccessible(true);
                    id = f.getInt(t);
                }
                if (f.getAnnotation(TreeNodePid.class) != null) {
                    f.setAccessible(true);
                    pid = f.getInt(t);
                }
                if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    f.setAccessible(true);
                    label = (String) f.get(t);
                }
                // 三个值都已取到
                if (id != -1 && pid != -1 && label != null) {
                    // Stops scanning fields once all three values are found.
                    break;
                }
            }
            // A missing annotation leaves -1 or null in the node.
            nodes.add(new NodeMajor(id, pid, label));
        }

        // Unlike getSortedNodes, any pair with matching id and parent id is linked, at any depth.
        for (int i = 0; i < nodes.size(); i++) {
            NodeMajor nodeMajor = nodes.get(i);
            // 添加子节点
            for (int j = i + 1; j < nodes.size(); j++) {
                NodeMajor nodeMajorParrent = nodes.get(j);
                // A later node whose parent id equals this node's id becomes its child.
                if (nodeMajorParrent.getpId() == nodeMajor.getId()) {
                    nodeMajor.getChildren().add(nodeMajorParrent);
                    nodeMajorParrent.setParent(nodeMajor);
                } else if (nodeMajorParrent.getId() == nodeMajor.getpId()) {
                    nodeMajorParrent.getChildren().add(nodeMajor);
                    nodeMajor.setParent(nodeMajorParrent);
                }
            }
        }

        // 设置图片
        for (NodeMajor n : nodes) {
            // Icons come last, after all children are attached.
            setNodeIcon(n);
        }
        return nodes;
    }

    /**
     * 把实体及其下级专业递归加入节点列表，并设置展开状态
     */
    private static void addNode(PerfectDataProfessionEntity bean, List<NodeMajor> nodes, NodeMajor rootNode,
                                int defaultExpandLeval,
            int currentLevel) {
        // The node is added before its children, giving depth-first order.
        nodes.add(rootNode);
        // Example: with defaultExpandLevel 1, a top node at level 1 is expanded, its majors at
        // level 2 are not.
        if (defaultExpandLeval >= currentLevel) {
            rootNode.setExpand(true);
        }

        // A null or empty major list ends the recursion for this branch.
        List<PerfectDataProfessionEntity> majorBean = bean.getMajor();
        if (majorBean == null || majorBean.size() <= 0) {
            return;
        }
        // 否则
        for (int i = 0; i < majorBean.size(); i++) {
            PerfectDataProfessionEntity bean1 = majorBean.get(i);
            // Child nodes take their parent id from the child entity's own subjectid.
            NodeMajor node = new NodeMajor(bean1.getId(), bean1.getSubjectid(), bean1.getName());
            addNode(bean1, nodes, node,defaultExpandLeval, currentLevel + 1);
        }
    }

    private static void addNode(List<NodeMajor> nodes, NodeMajor rootNode, int defaultExpandLeval,
                                int currentLevel) {
        // Same depth-first walk, over children already linked into the nodes rather than entity
        // lists.
        nodes.add(rootNode);
        if (defaultExpandLeval >= currentLevel) {
            rootNode.setExpand(true);
        }

        // 如果是叶子节点
        if (rootNode.isLeaf()) {
            // A leaf has no children to walk.
            return;
        }
        // 否则
        for (int i = 0; i < rootNode.getChildren().size(); i++) {
            // Each child is one level deeper, so defaultExpandLevel limits how many levels open.
            addNode(nodes, rootNode.getChildren().get(i), defaultExpandLeval , currentLevel + 1);
        }
    }

    /**
     * 设置图片
     */
    private static void setNodeIcon(NodeMajor n) {
        // Expanded nodes with children get stop_icon, collapsed ones open_icon, and childless
        // nodes -1 for no icon.
        if (n.getChildren().size() > 0 && n.isExpand()) {
            n.setIcon(R.drawable.stop_icon);
        } else if (n.getChildren().size() > 0 && !n.isExpand()) {
            n.setIcon(R.drawable.open_icon);
        } else
            n.setIcon(-1);
    }

}
