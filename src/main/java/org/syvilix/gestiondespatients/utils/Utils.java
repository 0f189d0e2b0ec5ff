/*
 * Generic helpers for trimming lists and for building a JPA Criteria query from a map of equality
 * filters. getByFilters turns each non-null entry into one predicate, joins them all with AND and
 * runs findAll on the given repository. Keys containing a dot become a join. Keys found in
 * enumMappings are converted with convertToEnum before comparison.
 */
package org.syvilix.gestiondespatients.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.syvilix.gestiondespatients.type.AntecedentType;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public abstract class Utils {

    public static <T> List<T> getLastNItems(List<T> list, int n) {
        // Returns a view of the last n elements backed by the original list, or the list itself
        // when it has n or fewer. A negative n makes subList throw IndexOutOfBoundsException.
        return (list.size() > n) ? list.subList(list.size() - n, list.size()) : list;
    }

    /**
     * Maps a filter key to the enum class whose constant names that filter's string value must
     * match.
     */
    private static final Map<String, Class<? extends Enum<?>>> enumMappings = new HashMap<>();

    static {
        enumMappings.put("typeAntecedant", AntecedentType.class);
        enumMappings.put("etatFacture", EtatFacture.class);
        enumMappings.put("etatOperation", EtatOperation.class);
    }

    private static Enum<?> convertToEnum(String value, Class<? extends Enum<?>> enumType) {
        // A null or empty string returns null instead of throwing.
        if (value == null || value.isEmpty()) {
            return null;
        }

        for (Enum<?> enumConstant : enumType.getEnumConstants()) {
            // The match is exact and case-sensitive on the constant name, so "PAYEE" matches but
            // "payee" falls through to the exception below.
            if (enumConstant.name().equals(value)) {
                return enumConstant;
            }
        }

        throw new IllegalArgumentException("Invalid value for enum " + enumType.getSimpleName() + ": " + value);
    }

    public static <T> List<T> getByFilters(Map<String, Object> filters, JpaSpecificationExecutor<T> repository) {
        Specification<T> spec = (Root<T> root, CriteriaQuery<?> query, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = new ArrayList<>();

            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                // Null values are skipped. An empty or all-null map therefore yields an AND of no
                // predicates, which matches every row.
                if (value != null) {
                    Class<? extends Enum<?>> enumType = enumMappings.get(key);
                    // Dotted keys are tested before enum keys. Only the first two segments are
                    // used: "patient.id" joins patient and compares its id, while a third segment
                    // is ignored.
                    if (key.contains(".")) {
                        // Handle nested paths (e.g., "patient.id")
                        String[] paths = key.split("\\.");
                        // root.join defaults to an inner join, so rows without the related entity
                        // are excluded.
                        Join<?, ?> join = root.join(paths[0]);
                        predicates.add(criteriaBuilder.equal(join.get(paths[1]), value));
                    } else if (enumType != null) {
                        // Handle enum values
                        Enum<?> enumValue = convertToEnum((String)value, enumType);
                        // Every enum key is compared against the attribute named etat, whatever
                        // the key is. The value must be a String, or the cast above throws
                        // ClassCastException.
                        predicates.add(criteriaBuilder.equal(root.get("etat"), enumValue));
                    } else {
                        // Handle simple fields
                        predicates.add(criteriaBuilder.equal(root.get(key), value));
                    }
                }
            }

            return criteriaBuilder.and(predicates.toArray(new Predicate[0]));
        };

        return repository.findAll(spec);
    }
}
